/*
 * Holds suspended state for EllatiaRepository.fetchFeaturedEpisodes. invokeSuspend keeps the resumed
 * value in result and calls the method again, passing null and itself.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFeaturedEpisodesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public FetchFeaturedEpisodesContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit; label 0 becomes Integer.MIN_VALUE, that is -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchFeaturedEpisodes(null, this);
    }
}
