/*
 * Layout hook of the player overlay: kind 1 renews the overlay's system gesture exclusion strip
 * whenever its root is laid out again (its size or place may have changed).
 */
package app.layout

import android.view.View
import app.player.EpisodeOverlay

class LayoutChangeListener(val kind: Int, val target: Any) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        (target as EpisodeOverlay).updateSystemGestureExclusion()
    }
}
