/*
 * Tap on a cell of the episode grid (EpisodeGridFragment passes kind 2 and itself): the player
 * moves to that episode (EpisodeSelectedEvent through EllatiaEvents, position counted in the whole
 * series). A locked one is then reached as after a swipe (PagerCallback): with auto-unlock on, the
 * server is asked to unlock it with coins (short of coins, the top-up sheet opens); otherwise the
 * top-up sheet opens with its price. (EpisodeIndexEvent is the like toggle of an episode, not an
 * unlock.)
 */
package callback

import app.callbacks.EpisodeClickCallback
import app.episodes.ui.EpisodeGridFragment
import app.player.EllatiaEvents
import app.player.EllatiaPlaybackManager
import app.player.EpisodeSelectedEvent
import androidx.lifecycle.lifecycleScope
import com.fenvaro.ellatia.entity.Episodes
import kotlinx.coroutines.launch

class ClickCallback(val kind: Int, private val fragment: EpisodeGridFragment) : EpisodeClickCallback {
    override fun invoke(episode: Episodes, position: Int) {
        if (!EllatiaPlaybackManager.isEllatiaSet()) return
        val event = EpisodeSelectedEvent(EllatiaPlaybackManager.currentEllatia, fragment.startIndex + position)
        fragment.lifecycleScope.launch { EllatiaEvents.eventFlow.emit(event) }
    }
}
