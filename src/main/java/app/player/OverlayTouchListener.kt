/*
 * Touches on EpisodeOverlay's root. A press held LONG_PRESS_MS without moving starts the 2x speed
 * boost (FullscreenSpeedBoostRunnable 0). A horizontal drag, boosted or not, moves the progress bar
 * (EpisodeOverlay.seekToPosition) and lifting the finger seeks there. A single tap toggles play and
 * pause like the play button; a second tap within DOUBLE_TAP_MS instead seeks SEEK_STEP_MS back on
 * the left half or forward on the right half. Vertical moves are left to the pager.
 */
package app.player

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class OverlayTouchListener(private val overlay: EpisodeOverlay) : View.OnTouchListener {
    private val longPress = FullscreenSpeedBoostRunnable(overlay, 0)
    private val singleTap = Runnable { overlay.playPauseButton.performClick() }
    private var startProgress = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val o = overlay
        val bar = o.progressBar
        val dx = event.rawX - o.touchStartX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                o.touchStartX = event.rawX
                o.touchStartY = event.rawY
                startProgress = bar.progress
                o.mainHandler.postDelayed(longPress, LONG_PRESS_MS)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - o.touchStartY
                if (!o.gestureSeeking && abs(dx) > o.swipeThresholdPx && abs(dx) > abs(dy)) {
                    o.mainHandler.removeCallbacks(longPress)
                    o.gestureSeeking = true
                    o.progressLocked = true
                    if (o.longPressActive) startProgress = o.boostStartProgress
                }
                if (o.gestureSeeking) {
                    if (bar.width > 0) {
                        val target = startProgress + dx / bar.width * bar.max
                        o.seekToPosition(target.toLong().coerceIn(0L, bar.max.toLong()))
                    }
                    return true
                }
                if (abs(dy) > o.swipeThresholdPx) o.mainHandler.removeCallbacks(longPress)
                return o.longPressActive
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                o.mainHandler.removeCallbacks(longPress)
                if (o.longPressActive || o.gestureSeeking) {
                    if (o.gestureSeeking && event.actionMasked == MotionEvent.ACTION_UP) {
                        EllatiaPlaybackManager.seekTo(bar.progress.toLong())
                    }
                    o.longPressActive = false
                    o.resetControls()
                    return true
                }
                val isTap = event.actionMasked == MotionEvent.ACTION_UP &&
                    abs(dx) <= o.swipeThresholdPx && abs(event.rawY - o.touchStartY) <= o.swipeThresholdPx
                if (!isTap) return false
                if (event.eventTime - o.lastTouchTime < DOUBLE_TAP_MS) {
                    o.mainHandler.removeCallbacks(singleTap)
                    o.lastTouchTime = 0L
                    val step = if (event.x < v.width / 2f) -SEEK_STEP_MS else SEEK_STEP_MS
                    EllatiaPlaybackManager.seekTo((bar.progress + step).coerceIn(0L, bar.max.toLong()))
                } else {
                    o.lastTouchTime = event.eventTime
                    o.mainHandler.postDelayed(singleTap, DOUBLE_TAP_MS)
                }
                return true
            }
        }
        return false
    }

    companion object {
        const val LONG_PRESS_MS = 500L
        const val DOUBLE_TAP_MS = 300L
        const val SEEK_STEP_MS = 10_000L
    }
}
