/*
 * The ticker of a _CountdownView: rewrites the time left once a second until the end time passes.
 */
package countdown

import fenvaro.iab.lib.vip.utils.widget._CountdownView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class CountdownTickBlock(private val view: _CountdownView, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            _CountdownView.updateCountdownText(view)
            delay(1000L - System.currentTimeMillis() % 1000L)
        } while (view.endTime > System.currentTimeMillis())
        _CountdownView.updateCountdownText(view)
    }
}
