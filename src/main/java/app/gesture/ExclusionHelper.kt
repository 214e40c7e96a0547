/*
 * Undoes the system gesture exclusion that a player overlay set on its root (API 29+).
 */
package app.gesture

import android.view.View

object ExclusionHelper {
    @JvmStatic
    fun clearExclusion(view: View) {
        view.systemGestureExclusionRects = emptyList()
    }
}
