/*
 * The top-up sheet's "Ask me each time" choice (ActionClickListener 1): turns the auto-unlock
 * setting off and, like the auto-unlock choice, signals the unlock, so the episode the sheet was
 * opened for is unlocked with its coins (the play screen asks the server). Run with runBlocking on
 * the click, so it does not suspend.
 */
package app.consent

import app.coin.AutoUnlockSetting
import app.unlock.UnlockPolicy
import com.fenvaro.ellatia.App
import kotlinx.coroutines.CoroutineScope

class ApplicationTask(private val app: App) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AutoUnlockSetting.setEnabled(app, false)
        UnlockPolicy.unlockedEvents.tryEmit(true)
    }
}
