/*
 * Opens FeaturedInfoDialog over a themed AppCompatActivity, with a one-episode series set as
 * playing. The test checks that the sheet has a Details tab and an Episodes tab and that its pager
 * starts on the second one. It then emits DismissEvent on EllatiaEvents.eventFlow and expects the
 * sheet to close. The activity comes from the rule, which closes it afterwards.
 */
package app.ellatia.dialog

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.player.DismissEvent
import app.player.EllatiaEvents
import app.player.EllatiaPlaybackManager
import app.player.ScreenRule
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The info sheet of the player: its tabs, and closing when the player asks its dialogs to close. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedInfoDialogTest {
    /** The sheet collects the player's events in the activity's scope: close it before the next test. */
    @get:Rule
    val screens = ScreenRule()
    private val controller = screens.open(Robolectric.buildActivity(AppCompatActivity::class.java))

    @Test
    fun aSeriesSheetHasDetailsAndEpisodesTabsAndClosesOnTheDismissEvent() {
        // The theme is applied to the activity before setup() creates it, so the sheet inflates
        // with AppTheme.
        val activity = controller.also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        EllatiaPlaybackManager.setEllatia(Ellatia(id = "s01", episodes = listOf(Episodes(id = "e1", index = 1))))
        val sheet = FeaturedInfoDialog(activity, activity.supportFragmentManager, activity.lifecycle, 1, true, null, null, null, null)
        sheet.show()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = sheet.binding.tabLayout
        assertEquals(listOf("Details", "Episodes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Item 1 is the Episodes tab, so the sheet opens there.
        assertEquals(1, sheet.binding.viewPager.currentItem)
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { EllatiaEvents.eventFlow.emit(DismissEvent) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
    }
}
