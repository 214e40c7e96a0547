package app.search

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.cache.SessionCache
import app.home2.RankingAdapter
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.db.AppDatabase
import com.fenvaro.ellatia.entity.Ellatia
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import net.ellazo.EllatiaApi2
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** J5 search: a typed query and a tapped saved query give the results grid; queries are saved and cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFragmentTest {
    private lateinit var root: View
    private lateinit var fragment: SearchFragment
    private lateinit var controller: org.robolectric.android.controller.ActivityController<AppCompatActivity>
    private val dao get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).searchHistoryDao()

    @Before
    fun setUp() {
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.prefs = app.getSharedPreferences("video_player_prefs", 0)
        SessionCache.onLoginSuccess(runBlocking { EllatiaApi2().signInWithCredentials("", "search-" + System.nanoTime()) })
        runBlocking { dao.clearHistory() }
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        root = fragment.requireView()
    }

    // the screen's coroutines (queries it saves, searches) must not outlive the test into the next one
    @After
    fun closeScreen() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun <T : View> v(id: Int): T = root.findViewById<T>(id)!!
    private val grid get() = v<RecyclerView>(R.id.grid_results)
    private val field get() = v<AppCompatEditText>(R.id.missing_id_4)
    private val chips get() = v<FlexboxLayout>(R.id.missing_id_5)
    private fun titles() = (grid.adapter as RankingAdapter).currentList.map { (it as Ellatia).title }

    @Test
    fun typedAndSavedQueriesGiveResultsAndHistoryClears() {
        field.setText("ceo")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { titles().isNotEmpty() }
        assertTrue(titles().toString(), titles().all { it.isNotEmpty() } && "Masked CEO" in titles())
        assertEquals(View.VISIBLE, grid.visibility)
        waitFor { runBlocking { dao.getRecentHistory() }.map { it.query } == listOf("ceo") }

        // Emptying the field brings back the saved queries; tapping one searches it again.
        field.setText("")
        waitFor { chips.childCount == 1 }
        assertEquals("ceo", (chips.getChildAt(0) as TextView).text.toString())
        (grid.adapter as RankingAdapter).submitList(emptyList<Any>())
        chips.getChildAt(0).performClick()
        waitFor { "Masked CEO" in titles() }
        assertEquals("ceo", field.text.toString())

        // A query without matches shows the empty block, and it is saved too (newest first).
        field.setText("zzzz")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { grid.visibility == View.GONE && v<View>(R.id.missing_id_3).visibility == View.VISIBLE }
        waitFor { runBlocking { dao.getRecentHistory() }.map { it.query } == listOf("zzzz", "ceo") }

        field.setText("")
        // and the one-off history read this starts has ended: a late one would redraw the cleared chips
        waitFor { chips.childCount == 2 && fragment.lifecycleScope.coroutineContext.job.children.none() }
        v<View>(R.id.missing_id_8).performClick()
        waitFor { runBlocking { dao.getRecentHistory() }.isEmpty() }
        waitFor { chips.childCount == 0 }
        assertEquals(View.GONE, v<View>(R.id.missing_id_13).visibility)
    }
}
