/*
 * Holds suspended state for EllatiaRepository.fetchEpisodes. invokeSuspend records the resumed value,
 * sets label's top bit and calls fetchEpisodes again with null and this continuation.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchEpisodesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public FetchEpisodesContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A second OR changes nothing once the bit is set.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchEpisodes(null, this);
    }
}
