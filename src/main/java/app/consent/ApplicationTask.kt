/*
 * The top-up sheet's "unlock this one only" choice (ActionClickListener 1): turns the auto-unlock
 * setting off. Run with runBlocking on the click, so it only writes the preference.
 */
package app.consent

import app.coin.AutoUnlockSetting
import com.fenvaro.ellatia.App
import kotlinx.coroutines.CoroutineScope

class ApplicationTask(private val app: App) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AutoUnlockSetting.setEnabled(app, false)
    }
}
