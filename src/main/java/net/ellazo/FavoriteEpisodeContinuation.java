/*
 * Holds suspended state for EllatiaRepository.favoriteEpisode. invokeSuspend stores the resumed value in
 * result, flags label and calls favoriteEpisode again with null, 0 and this object.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoriteEpisodeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public FavoriteEpisodeContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.favoriteEpisode(null, 0, this);
    }
}
