/*
 * Checks that events on the player's shared event stream update the right state: controls built
 * over a series take my-list and like changes for that series, a featured page takes only the like
 * of its episode, and the library view model keeps its lists in order as series join or leave my
 * list and episodes are liked or unliked. Events either go through the process-wide
 * EllatiaEvents.eventFlow, emitted from a main-dispatcher coroutine and delivered by idling the
 * main looper, or are handed straight to an EventCollector inside runBlocking. ScreenRule destroys
 * the activity each test opens and releases the shared player afterwards.
 */
package app.player.ui

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.library.CacheWarmupCollector
import app.library.CollectionViewModel
import app.player.EllatiaControlView
import app.player.EllatiaEvents
import app.player.EllatiaPlaybackManager
import app.player.NotifyFavoriteChanged
import app.player.NotifyUserEllatiaChanged
import app.player.ScreenRule
import app.state.SuccessState
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.UserEllatia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player's shared events reach the controls of the page shown and the library's lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCollectorTest {
    /**
     * The UserEllatia carries the same id as the series. The tests later assert on these very
     * objects, so an event must change their fields in place.
     */
    private fun series(id: String, inMyList: Boolean, vararg episodes: Episodes) =
        Ellatia(id = id, episodes = episodes.toList(), userEllatia = UserEllatia(ellatiaId = id, isInMyList = inMyList))

    @get:Rule
    val screens = ScreenRule()
    /**
     * Only built here, not created. controls() sets it up, and the rule destroys it after the test
     * if it reached CREATED.
     */
    private val screen = screens.open(Robolectric.buildActivity(AppCompatActivity::class.java))

    private fun controls(ellatia: Ellatia): EllatiaControlView {
        EllatiaPlaybackManager.setEllatia(ellatia)
        // The theme goes on the built activity before setup runs its creation, so the controls'
        // layout inflates under AppTheme.
        val activity = screen.also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.layout_ellatia_controls, null, false) as ViewGroup
        return EllatiaControlView(root, ellatia, 0)
    }

    @Test
    fun myListAndLikeChangesReachTheControlsOfTheSeriesShown() {
        val shown = series("s01", false, Episodes(id = "e1", index = 1))
        val view = controls(shown)
        // A new object with the same id, now in my list and with e1 liked at a set time.
        val changed = series("s01", true, Episodes(id = "e1", index = 1, isFavorite = true, favoriteTime = "2024-01-01 10:00:00"))
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { EllatiaEvents.eventFlow.emit(NotifyUserEllatiaChanged(listOf(series("s09", true), changed))) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.userEllatia.isInMyList)
        assertTrue(shown.episodes[0].isFavorite)
        assertEquals("2024-01-01 10:00:00", shown.episodes[0].favoriteTime)
        // Releasing the controls and idling lets their collector end inside this test.
        view.release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFeaturedPageKeepsItsOwnStateButTakesTheLikeOfItsEpisodesSeries() = runBlocking {
        // The episode e7 belongs to series s02 by its ellatiaId, while the page itself is the
        // series "featured".
        val shown = series("featured", false, Episodes(id = "e7", ellatiaId = "s02", index = 3))
        val view = controls(shown)
        // In the event, x shares index 3 with e7 but belongs to s05. Only e7 is liked, and s02 is
        // in my list.
        val other = series("s02", true, Episodes(id = "x", ellatiaId = "s05", index = 3), Episodes(id = "e7", index = 3, isFavorite = true))
        // Handed straight to a collector of kind FC_EVENT over the controls, not sent through the
        // shared flow.
        EventCollector(EventCollector.FC_EVENT, view).emit(NotifyUserEllatiaChanged(listOf(other)))
        assertFalse(shown.userEllatia.isInMyList)
        assertTrue(shown.episodes[0].isFavorite)
        view.release()
    }

    @Test
    fun theLibraryKeepsItsOrderDropsWhatLeftMyListAndAppendsWhatJoined() {
        val library = CollectionViewModel()
        library.collectionState.value = SuccessState(listOf(series("a", true), series("b", true), series("c", true)))
        library.historyState.value = SuccessState(listOf(series("b", true), series("e", false)))
        @Suppress("OPT_IN_USAGE")
        val warmup = GlobalScope.launch(Dispatchers.Main) { CacheWarmupCollector(library).run() }
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) {
            // a stays, b leaves my list and d joins. Expected result: my list a, b, c becomes a,
            // c, d (order kept, b dropped, d appended). History keeps b and e, with b's flag now
            // false.
            EllatiaEvents.eventFlow.emit(NotifyUserEllatiaChanged(listOf(series("a", true), series("b", false), series("d", true))))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelled here so its collection of the shared flow does not run on into later tests.
        warmup.cancel()
        @Suppress("UNCHECKED_CAST")
        val myList = (library.collectionState.value as SuccessState<List<Ellatia>>).data
        assertEquals(listOf("a", "c", "d"), myList.map { it.id })
        @Suppress("UNCHECKED_CAST")
        val history = (library.historyState.value as SuccessState<List<Ellatia>>).data
        assertEquals(listOf("b", "e"), history.map { it.id })
        assertFalse(history[0].userEllatia.isInMyList)
    }

    @Test
    fun aLikedEpisodeMovesToTheFrontOnceAndAnUnlikeRemovesIt() = runBlocking {
        val library = CollectionViewModel()
        // Favorites start as x, f, y. Liking f gives f, x, y, moved once with no second copy.
        // Unliking x then gives f, y.
        library.favoriteState.value = SuccessState(listOf(Episodes(id = "x"), Episodes(id = "f"), Episodes(id = "y")))
        val collector = EventCollector(EventCollector.FC_STATE, library)
        collector.emit(NotifyFavoriteChanged(Episodes(id = "f", isFavorite = true), true))
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("f", "x", "y"), (library.favoriteState.value as SuccessState<List<Episodes>>).data.map { it.id })
        collector.emit(NotifyFavoriteChanged(Episodes(id = "x"), false))
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("f", "y"), (library.favoriteState.value as SuccessState<List<Episodes>>).data.map { it.id })
    }
}
