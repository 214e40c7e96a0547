/*
 * The body CoinScopeHolder.launchCoinJob starts once a series was added to the user's list: it
 * sends one event on CoinScopeHolder.dispatcher, which the rewards tab collects to refresh its task
 * rows (adding to the list moves the normal_add_my_list task on). Kind 2 is the only one the build
 * starts; the continuation argument is the one the launch passes later, so it is not kept.
 */
package app.reward

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CoinJob(val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CoinScopeHolder.dispatcher.emit(Unit)
    }
}
