/*
 * Page changes of PlayFragment's episode pager: the new page becomes the current episode, a swipe
 * counts towards the next interstitial, and a locked episode pauses playback and asks the server
 * to unlock it with coins (short of coins, PlayFragmentCollector then opens the top-up sheet).
 */
package app.navigation

import androidx.viewpager2.widget.ViewPager2
import app.lifecycle.flow.PlayFragment
import app.lifecycle.flow.SwipeAdTask
import app.player.EllatiaPlaybackManager
import app.unlock.UnlockPolicy

class PagerCallback(val fragment: PlayFragment) : ViewPager2.OnPageChangeCallback() {

    private var lastPosition = -1

    override fun onPageSelected(position: Int) {
        val ellatia = fragment.ellatia
        val episode = ellatia.episodes.getOrNull(position) ?: return
        if (lastPosition != -1 && lastPosition != position) fragment.view?.post(SwipeAdTask(fragment, 3))
        lastPosition = position
        EllatiaPlaybackManager.setEllatiaEpisode(ellatia, position)
        if (!UnlockPolicy.isAllUnlocked() && episode.index !in ellatia.userEllatia.unlockedEpisodes) {
            EllatiaPlaybackManager.pause()
            fragment.unlockEpisode(episode.index)
        }
    }
}
