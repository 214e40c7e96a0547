/*
 * The collectors the options screen launches, each handing its flow's states to EventCollector:
 * the logout (0), the account reset (1), the login check that follows either (2: only the
 * checks made after the screen opened) and the device status that decides the exit (3).
 */
package app.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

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
    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().loginState.drop(1).collectInto(fragment, 2)
}

class ObserveExitState(val fragment: OptionsFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.getViewModel().googleBoundState.collectInto(fragment, 3)
}
