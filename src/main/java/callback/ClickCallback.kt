/*
 * Tap on a cell of the episode grid (EpisodeGridFragment passes kind 2 and itself). An episode the
 * user may watch (unlocked, or full access) is played: the player moves to it (EpisodeSelectedEvent,
 * position counted in the whole series). A locked one is unlocked with coins (EpisodeIndexEvent):
 * the player asks the server, plays it when it is unlocked and opens the top-up sheet when coins
 * are short. Both go through EllatiaEvents.
 */
package callback

import app.callbacks.EpisodeClickCallback
import app.episodes.ui.EpisodeGridFragment
import app.player.EllatiaEvents
import app.player.EllatiaPlaybackManager
import app.player.EpisodeIndexEvent
import app.player.EpisodeSelectedEvent
import app.unlock.UnlockPolicy
import androidx.lifecycle.lifecycleScope
import com.fenvaro.ellatia.entity.Episodes
import kotlinx.coroutines.launch

class ClickCallback(val kind: Int, private val fragment: EpisodeGridFragment) : EpisodeClickCallback {
    override fun invoke(episode: Episodes, position: Int) {
        if (!EllatiaPlaybackManager.isEllatiaSet()) return
        val ellatia = EllatiaPlaybackManager.currentEllatia
        val playable = UnlockPolicy.hasFullAccess() || ellatia.userEllatia.unlockedEpisodes.contains(episode.index)
        val event = if (playable) EpisodeSelectedEvent(ellatia, fragment.startIndex + position)
        else EpisodeIndexEvent(ellatia, episode.index, UnlockPolicy.isVip())
        fragment.lifecycleScope.launch { EllatiaEvents.eventFlow.emit(event) }
    }
}
