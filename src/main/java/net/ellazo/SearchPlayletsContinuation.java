/*
 * Holds suspended state for EllatiaRepository.searchPlaylets. invokeSuspend keeps the resumed value in
 * result and calls searchPlaylets again with null and this continuation.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchPlayletsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public SearchPlayletsContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Once the sign bit is set, repeating the OR has no further effect.
        this.label |= Integer.MIN_VALUE;
        return this.repository.searchPlaylets(null, this);
    }
}
