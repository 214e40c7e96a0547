/*
 * Pager callback of the player wrapper: when a new episode page is selected, the wrapper moves its
 * watch state to that episode (saving the one left).
 */
package app.pager

import androidx.viewpager2.widget.ViewPager2
import app.player.EllatiaPlaybackManager

class PageChangeCallback(private val viewPager: ViewPager2) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val manager = EllatiaPlaybackManager
        if (manager.isEllatiaSet()) manager.setEllatiaEpisode(manager.currentEllatia, position)
    }
}
