/*
 * The shared player as the featured tab sees it: the one EllatiaPlaybackManager, with the tab's
 * own flags (whether the current page may play, whether an unlock prompt covers it, and whether it
 * played before an interstitial paused it). currentEllatia is null until a series is set.
 */
package player

import android.content.Context
import androidx.media3.fenvaro.tellato.PlaybackListener
import androidx.media3.fenvaro.tellato.TellaToController
import androidx.viewpager2.widget.ViewPager2
import app.player.EllatiaPlaybackManager
import com.fenvaro.ellatia.entity.Ellatia

object SharedPlayer {
    @JvmField var isPlayable = true
    @JvmField var isUnlockDialogShowing = false
    @JvmField var wasPlayingBeforeAd = false

    val controller: TellaToController? get() = EllatiaPlaybackManager.controller
    val currentEllatia: Ellatia?
        get() = if (EllatiaPlaybackManager.isEllatiaSet()) EllatiaPlaybackManager.currentEllatia else null
    val listeners: MutableList<PlaybackListener> get() = EllatiaPlaybackManager.listeners

    /** Last progress by pager position and by episode index. */
    val episodeProgress: Map<Int, Long> get() = EllatiaPlaybackManager.progressByPosition
    val progressByIndex: Map<Int, Long> get() = EllatiaPlaybackManager.progressByIndex

    /** While set, progress is not saved to the server (the pager is being rebuilt). */
    var progressSyncPaused: Boolean
        get() = EllatiaPlaybackManager.progressSyncPaused
        set(value) { EllatiaPlaybackManager.progressSyncPaused = value }

    fun init(context: Context) = EllatiaPlaybackManager.createController(context)
    fun reinitPlayer(context: Context) = EllatiaPlaybackManager.reinitialize(context)
    fun attachViewPager(viewPager: ViewPager2, ellatia: Ellatia) = EllatiaPlaybackManager.bindViewPager(viewPager, ellatia)
    fun setCurrentEllatia(ellatia: Ellatia) = EllatiaPlaybackManager.setEllatia(ellatia)
    fun addListener(listener: PlaybackListener) = EllatiaPlaybackManager.addListener(listener)
    fun setPlaybackSpeed(speed: Float) = EllatiaPlaybackManager.setPlaybackSpeed(speed)
    fun setquality(quality: String) = EllatiaPlaybackManager.selectVideoTrack(quality)
    fun seekTo(positionMs: Long) = EllatiaPlaybackManager.seekTo(positionMs)

    /** After an interstitial: plays again only if it was playing before. */
    fun resume() {
        if (wasPlayingBeforeAd) EllatiaPlaybackManager.play()
        wasPlayingBeforeAd = false
    }

    fun onTabSelected() = EllatiaPlaybackManager.onResume()
    fun onTabUnselected() = EllatiaPlaybackManager.onPause()
}
