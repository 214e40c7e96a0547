/*
 * Builds its static fields once, when the class is first loaded. launchCoinJob passes
 * coroutineScope and a new CoinJob to scope.CoroutineLauncher.launch.
 * dispatcher (also named defaultDispatcher) is an event flow without replay or buffer: CoinJob
 * emits on it after a series is added to the list, and the rewards tab collects it to refresh its
 * task rows.
 */
package app.reward;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class CoinScopeHolder {
    public static final CoroutineScope coroutineScope;
    public static final MutableSharedFlow dispatcher;
    public static final MutableSharedFlow defaultDispatcher;

    static {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        coroutineScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
        dispatcher = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Refers to the same object as dispatcher, not a second instance.
        defaultDispatcher = dispatcher;
    }

    public static void launchCoinJob() {
        scope.CoroutineLauncher.launch(coroutineScope, null, new CoinJob(2, null), 3);
    }
}
