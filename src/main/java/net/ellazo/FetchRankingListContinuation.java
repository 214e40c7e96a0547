/*
 * Holds suspended state for EllatiaRepository.fetchRankingList. invokeSuspend stores the resumed value
 * and calls fetchRankingList again with two nulls and this continuation.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRankingListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public FetchRankingListContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRankingList(null, null, this);
    }
}
