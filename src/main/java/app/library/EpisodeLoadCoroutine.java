/*
 * Coroutine body bound to a CollectionViewModel that, once run in a scope, hands three jobs
 * (FavoriteEpisodesLoader, EllatiaFavoriteEvent and EpisodeIndexEvent) to z_2.s in that scope and
 * then returns at once. create must run before invokeSuspend, because it stores the scope that
 * invokeSuspend casts to x_2. invoke does both steps and always returns o_2.a.
 */
package app.library;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import launcher.CoroutineLauncher;
import kotlin.Unit;
import qa.AppSettings;

public final class EpisodeLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CollectionViewModel viewModel;

    public EpisodeLoadCoroutine(CollectionViewModel collectionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = collectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EpisodeLoadCoroutine episodeLoadCoroutine = new EpisodeLoadCoroutine(viewModel, continuation);
        // The scope is kept per instance, so each started copy sends its jobs to the scope it was
        // created with.
        episodeLoadCoroutine.scope = obj;
        return episodeLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EpisodeLoadCoroutine episodeLoadCoroutine = (EpisodeLoadCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        episodeLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSettings.rethrowIfFailed(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineLauncher.launchJob(coroutineScope, null, new FavoriteEpisodesLoader(viewModel, null), 3);
        CoroutineLauncher.launchJob(coroutineScope, null, new EllatiaFavoriteEvent(viewModel, null), 3);
        CoroutineLauncher.launchJob(coroutineScope, null, new EpisodeIndexEvent(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
