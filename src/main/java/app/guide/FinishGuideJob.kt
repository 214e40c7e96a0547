/*
 * Ends the guide (app.player.ui.ClickHandler's guide-pager kind, past the last page): the guide is
 * shown before the main screen, so this opens MainActivity and closes the guide.
 */
package app.guide

import android.content.Intent
import com.fenvaro.ellatia.ui.guide.GuideActivity
import com.fenvaro.ellatia.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope

class FinishGuideJob(
    private val activity: GuideActivity,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
