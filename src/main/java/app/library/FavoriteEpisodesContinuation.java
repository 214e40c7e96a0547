/*
 * Continuation for CollectionViewModel.fetchFavoriteEpisodes. On resume it stores the result, sets
 * the top bit of resultState and calls that method again with itself as the continuation.
 */
package app.library;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoriteEpisodesContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final CollectionViewModel owner;

    public FavoriteEpisodesContinuation(CollectionViewModel collectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = collectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.fetchFavoriteEpisodes(this);
    }
}
