/*
 * Holds suspended state for EllatiaRepository.fetchPlaylets. invokeSuspend saves the resumed value in
 * result and calls fetchPlaylets again with two nulls and itself.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPlayletsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public FetchPlayletsContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower 31 bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPlaylets(null, null, this);
    }
}
