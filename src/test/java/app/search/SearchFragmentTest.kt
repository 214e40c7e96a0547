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
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import app.cache.SessionCache
import app.home2.RankingAdapter
import app.player.ScreenRule
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.db.AppDatabase
import com.fenvaro.ellatia.entity.Ellatia
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import net.ellazo.EllatiaRepository
import net.veltanix.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** Search: a typed query and a tapped saved query give the results grid; queries are saved and cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFragmentTest {
    private lateinit var root: View
    private lateinit var fragment: SearchFragment
    private val dao get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).searchHistoryDao()

    // the screen's coroutines (queries it saves, searches) must not outlive the test into the next one
    @get:Rule
    val screens = ScreenRule()

    /** Room's queries (ArchTaskExecutor's disk IO) run here, one after another, so the test can wait for them to end. */
    private val io = Executors.newSingleThreadExecutor()
    private val queued = AtomicInteger()

    @Before
    fun setUp() {
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) {
                queued.incrementAndGet()
                io.execute { try { runnable.run() } finally { queued.decrementAndGet() } }
            }
        })
        LocalServer.get()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.prefs = app.getSharedPreferences("video_player_prefs", 0)
        SessionCache.onLoginSuccess(runBlocking { EllatiaRepository().signInWithCredentials("", "search-" + System.nanoTime()) })
        runBlocking { dao.clearHistory() }
        val controller = screens.open(Robolectric.buildActivity(AppCompatActivity::class.java))
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        root = fragment.requireView()
    }

    @After
    fun endIo() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        io.shutdown()
    }

    /** Runs the main looper and Room's queries in turn until neither has work left. */
    private fun settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle()
            io.submit {}.get()
        } while (queued.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle)
    }

    /** Waits for the local server's answer to a search. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!done() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun history() = runBlocking { dao.getRecentHistory() }.map { it.query }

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
        settle()
        assertEquals(listOf("ceo"), history())

        // Emptying the field brings back the saved queries; tapping one searches it again.
        field.setText("")
        settle()
        assertEquals(1, chips.childCount)
        assertEquals("ceo", (chips.getChildAt(0) as TextView).text.toString())
        (grid.adapter as RankingAdapter).submitList(emptyList<Any>())
        chips.getChildAt(0).performClick()
        waitFor { "Masked CEO" in titles() }
        assertEquals("ceo", field.text.toString())

        // A query without matches shows the empty block, and it is saved too (newest first).
        field.setText("zzzz")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { grid.visibility == View.GONE && v<View>(R.id.missing_id_3).visibility == View.VISIBLE }
        settle()
        assertEquals(listOf("zzzz", "ceo"), history())

        field.setText("")
        settle()
        // and the one-off history read this starts has ended: a late one would redraw the cleared chips
        assertEquals(2, chips.childCount)
        assertTrue(fragment.lifecycleScope.coroutineContext.job.children.none())
        v<View>(R.id.missing_id_8).performClick()
        settle()
        assertEquals(emptyList<String>(), history())
        assertEquals(0, chips.childCount)
        assertEquals(View.GONE, v<View>(R.id.missing_id_13).visibility)
    }
}
