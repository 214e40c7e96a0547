/*
 * Coroutine body bound to a CollectionViewModel that, once run in a scope, hands three jobs
 * (FavoriteEpisodesLoader, EllatiaFavoriteEvent and EpisodeIndexEvent) to z_2.s in that scope and
 * then returns at once. create must run before invokeSuspend, because it stores the scope that
 * invokeSuspend casts to x_2. invoke does both steps and always returns o_2.a.
 */
package app.library;

import f9.h_2;
import n9.p_2;
import d9.c_2;
import e9.a_2;
import y9.x_2;
import y9.z_2;
import Z8.o_2;
import qa.b_2;

public final class EpisodeLoadCoroutine extends h_2 implements p_2 {
    public Object scope;
    public final CollectionViewModel viewModel;

    public EpisodeLoadCoroutine(CollectionViewModel collectionViewModel, c_2 continuation) {
        super(2, continuation);
        this.viewModel = collectionViewModel;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        EpisodeLoadCoroutine episodeLoadCoroutine = new EpisodeLoadCoroutine(viewModel, continuation);
        // The scope is kept per instance, so each started copy sends its jobs to the scope it was
        // created with.
        episodeLoadCoroutine.scope = obj;
        return episodeLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EpisodeLoadCoroutine episodeLoadCoroutine = (EpisodeLoadCoroutine) create((x_2) obj, (c_2) continuation);
        o_2 unit = o_2.a;
        episodeLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.C(obj);
        x_2 coroutineScope = (x_2) this.scope;
        z_2.s(coroutineScope, null, new FavoriteEpisodesLoader(viewModel, null), 3);
        z_2.s(coroutineScope, null, new EllatiaFavoriteEvent(viewModel, null), 3);
        z_2.s(coroutineScope, null, new EpisodeIndexEvent(viewModel, null), 3);
        return o_2.a;
    }
}
