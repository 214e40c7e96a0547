/*
 * The collectors the options screen launches, each handing its flow's states to EventCollector:
 * the logout (0), the account reset (1), the login check that follows either (2: the page's own,
 * handed on to the me page once handled) and the device status that decides the exit (3).
 */
package app.ui

import app.state.SuccessState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private suspend fun Flow<*>.collectInto(fragment: OptionsFragment, kind: Int) {
    val collector = EventCollector(fragment, kind)
    collect { collector.emit(it) }
}

class ObserveLogoutState(val fragment: OptionsFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().logoutState.collectInto(fragment, 0)
}

class ObserveDeleteState(val fragment: OptionsFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().deleteState.collectInto(fragment, 1)
}

class ObserveResultState(val fragment: OptionsFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        val collector = EventCollector(fragment, 2)
        viewModel.resultState.collect { state ->
            collector.emit(state)
            // Handled here (the session cleared, this page closed or replaced): the me page's turn.
            if (state is SuccessState<*>) viewModel.loginState.value = state
        }
    }
}

class ObserveExitState(val fragment: OptionsFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().googleBoundState.collectInto(fragment, 3)
}
