/*
 * Page changes of PlayFragment's episode pager: the new page becomes the current episode, a swipe
 * counts towards the next interstitial, and a locked episode pauses playback. What happens next is
 * the user's stored auto-unlock choice (AutoUnlockSetting): on, the server is asked to unlock it
 * with coins (short of coins, PlayFragmentCollector then opens the top-up sheet); off ("ask me each
 * time"), the top-up sheet opens with the episode's price, as for the unlock prompt the page's own
 * controls raise (EllatiaControlView.checkUnlocked, RequestUnlockPrompt), and the user's tap there
 * unlocks it.
 */
package app.navigation

import androidx.viewpager2.widget.ViewPager2
import app.coin.AutoUnlockSetting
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
            if (AutoUnlockSetting.isEnabled(fragment.requireContext())) fragment.unlockEpisode(episode.index)
            else fragment.showTopUpSheet(episode.unlockPriceCoin, episode.index)
        }
    }
}
