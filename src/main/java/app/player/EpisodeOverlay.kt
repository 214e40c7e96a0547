/*
 * Drives the on-screen controls for one episode of a ellatia. It looks up the views, hides the
 * controls this player does not use, fills in the title, subtitle and tags, and wires the touch,
 * click and seek listeners. Construction registers the overlay with EllatiaPlaybackManager, which
 * then reports playback events by episode index, and each handler ignores indices other than
 * episodeIndex. The flags carry gesture and drag state between the listeners and onProgress.
 * release must be called when the overlay is discarded.
 */
package app.player

import androidx.core.view.ViewCompat
import callbacks.InsetsListener
import app.layout.LayoutChangeListener
import app.text.TextSetRunnable
import app.playback.PlaybackCallback
import app.gesture.ExclusionHelper
import net.veltanix.TrustConfig as TrustSettings
import app.ads2.AdClickListener
import app.detail2.EpisodeSettingsDialog
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.fenvaro.tellato.PlaybackState
import androidx.media3.fenvaro.tellato.SubtitleTrack
import androidx.media3.fenvaro.tellato.VideoTrack
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.widget.ZoomSeekBar
import com.google.android.flexbox.FlexboxLayout

class EpisodeOverlay(
    val controlRoot: ViewGroup,
    @JvmField
    val ellatia: Ellatia,
    val episodeIndex: Int,
    @JvmField
    val callback: PlaybackCallback?
) : ReleasablePlaybackListener {

    val playPauseButton = controlRoot.findViewById<AppCompatImageView>(R.id.play_pause_button)!!
    val episodeTitle = controlRoot.findViewById<TextView>(R.id.episode_title)!!
    val episodeSubTitle = controlRoot.findViewById<TextView>(R.id.episode_subtitle)!!
    val actionIcon = controlRoot.findViewById<AppCompatImageView>(R.id.episode_more)!!
    val moreText = controlRoot.findViewById<TextView>(R.id.episode_more_text)!!
    val watchFullButton = controlRoot.findViewById<LinearLayout>(R.id.watch_full_button)!!
    val hintText = controlRoot.findViewById<TextView>(R.id.hint_text)!!
    @JvmField val progressBar = controlRoot.findViewById<ZoomSeekBar>(R.id.progress_bar)!!
    @JvmField val flexTags = controlRoot.findViewById<FlexboxLayout>(R.id.flex_tags)!!
    @JvmField val speedHintContainer = controlRoot.findViewById<LinearLayout>(R.id.speed_hint_container)!!

    /**
     * Mirrors the player's play-when-ready flag for this episode, and resetControls reads it to
     * decide whether the play button shows.
     */
    var playing: Boolean get() = isPlaying; set(value) { isPlaying = value }
    var durationMs = 0L
    @JvmField
    var scrubbing = false
    @JvmField
    var gestureActive = false
    var gestureSeeking = false
    /**
     * While scrubbing or progressLocked is true, onProgress still updates max but leaves the bar's
     * position alone, so a drag is not overwritten.
     */
    var progressLocked = false
    @JvmField
    var playbackSpeed = 1.0f
    var lastTouchTime = 0L
    @JvmField
    var longPressActive = false
    var touchStartX = 0f
    var touchStartY = 0f
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This is 20dp in whole pixels, truncated, so a density of 2.75 gives 55.
     */
    val swipeThresholdPx = (20 * controlRoot.resources.displayMetrics.density).toInt()

    // The same views and state under the names the Java helpers use.
    @JvmField var isPlaying = true
    @JvmField val root: ViewGroup = controlRoot
    @JvmField val position: Int = episodeIndex
    @JvmField val ivPlayBtn: AppCompatImageView = playPauseButton
    @JvmField val tvEpisodeTitle: TextView = episodeTitle
    @JvmField val tvEpisodeSubTitle: TextView = episodeSubTitle
    @JvmField val btnWatchFull: LinearLayout = watchFullButton
    /** Bar progress when a long-press speed boost began (FullscreenSpeedBoostRunnable). */
    @JvmField var boostStartProgress = 0

    init {
        // Registration comes first, so the manager can reach this object before the rest of init
        // has run. release undoes it.
        EllatiaPlaybackManager.addListener(this)
        controlRoot.findViewById<View>(R.id.channel_logo)!!.visibility = View.GONE
        controlRoot.findViewById<View>(R.id.nav_up_arrow)!!.visibility = View.GONE
        controlRoot.findViewById<View>(R.id.episode_subtitle_right)!!.visibility = View.GONE
        controlRoot.findViewById<View>(R.id.fullscreen_button)!!.visibility = View.GONE
        controlRoot.findViewById<View>(R.id.live_indicator)!!.visibility = View.GONE
        controlRoot.findViewById<View>(R.id.fullscreen_indicator)!!.visibility = View.GONE
        controlRoot.findViewById<View>(R.id.subtitle_button)!!.visibility = View.GONE
        controlRoot.findViewById<View>(R.id.screen_share_button)!!.visibility = View.GONE
        controlRoot.findViewById<View>(R.id.quality_selection_button)!!.visibility = View.GONE

        // When this is enabled, the action icon becomes a subscriptions icon and its text is
        // hidden. The icon, title and tag row get new constraints with 10dp spacing. Any exception
        // is swallowed, and the layout then stays as inflated.
        if (TrustSettings.enabled) {
            try {
                actionIcon.setImageResource(R.drawable.ic_baseline_subscriptions_24)
                moreText.visibility = View.GONE
                val spacingPx = (10 * controlRoot.resources.displayMetrics.density).toInt()
                val iconParams = actionIcon.layoutParams as ConstraintLayout.LayoutParams
                // These constraint fields take either -1 or a sibling's id. The title and the tags
                // are pointed at the action icon's id, episode_more.
                iconParams.startToStart = -1
                iconParams.startToEnd = -1
                iconParams.endToStart = -1
                iconParams.endToEnd = R.id.episode_subtitle
                iconParams.marginEnd = spacingPx
                iconParams.topToTop = R.id.episode_title
                iconParams.bottomToTop = -1
                iconParams.bottomToBottom = R.id.flex_tags
                actionIcon.layoutParams = iconParams

                val titleParams = episodeTitle.layoutParams as ConstraintLayout.LayoutParams
                titleParams.endToEnd = -1
                titleParams.endToStart = R.id.episode_more
                titleParams.marginEnd = spacingPx
                episodeTitle.layoutParams = titleParams

                val tagsParams = flexTags.layoutParams as ConstraintLayout.LayoutParams
                tagsParams.endToEnd = -1
                tagsParams.endToStart = R.id.episode_more
                tagsParams.marginEnd = spacingPx
                flexTags.layoutParams = tagsParams
            } catch (_: Exception) {}
        }

        val episode = ellatia.episodes[episodeIndex]
        // The title prefers the linked ellatia's title and falls back to the episode's own
        // ellatiaTitle.
        val globalTitle = episode.ellatia?.title ?: episode.ellatiaTitle
        episodeTitle.post(TextSetRunnable(episodeTitle, globalTitle, 1))

        val intro = episode.introduction.ifEmpty { episode.ellatia?.introduction.orEmpty() }
        // The intro falls back from the episode, to its linked ellatia, to the overlay's ellatia,
        // and only an empty string moves it to the next step.
        val finalIntro = if (intro.isEmpty()) ellatia.introduction else intro

        episodeSubTitle.text = controlRoot.resources.getString(R.string.episode_of_total_count, episode.index) + " | " + finalIntro

        // An episode with its own tags uses them. Otherwise the linked ellatia's tags are used,
        // and the overlay's ellatia tags are used only when there is no linked ellatia.
        val displayTags = if (episode.tags.isNotEmpty()) episode.tags else episode.ellatia?.tags ?: ellatia.tags
        flexTags.removeAllViews()
        // Fitting is posted because it needs the row's laid-out width. If the width is still 0
        // when it runs, TagFlowRunnable adds nothing.
        flexTags.post(TagFlowRunnable(0, this, displayTags))
        
        hintText.text = controlRoot.resources.getString(R.string.hint_double_tap_seek)

        controlRoot.setOnTouchListener(OverlayTouchListener(this))
        playPauseButton.setOnClickListener(OverlayClickListener(this, 0))
        episodeTitle.setOnClickListener(OverlayClickListener(this, 1))
        actionIcon.setOnClickListener(OverlayClickListener(this, 2))
        moreText.setOnClickListener(OverlayClickListener(this, 3))
        watchFullButton.setOnClickListener(OverlayClickListener(this, 4))
        progressBar.setOnClickListener(AdClickListener())
        progressBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))

        // The layout, insets and speed-boost hooks are installed only on API 29+, the level that
        // has system gesture exclusion.
        if (Build.VERSION.SDK_INT >= 29) {
            controlRoot.addOnLayoutChangeListener(LayoutChangeListener(1, this))
            ViewCompat.setOnApplyWindowInsetsListener(controlRoot, InsetsListener(23, this))
            controlRoot.post(FullscreenSpeedBoostRunnable(this, 1))
        }

        val player = EllatiaPlaybackManager.controller
        // With no controller yet, the overlay starts as paused and shows the play button.
        val isPlaying = player?.isPlaying() ?: false
        playing = isPlaying
        updatePlayPauseIcon(isPlaying)
    }

    // Keeps the bottom strip (at most 200dp) free of system back gestures so the seek bar can be dragged.
    fun updateSystemGestureExclusion() {
        if (Build.VERSION.SDK_INT >= 29) {
            // Before the first layout the view has no size, so no exclusion is set.
            if (controlRoot.width <= 0 || controlRoot.height <= 0) return
            // The strip is 200dp capped at the view height. At density 3, a 2000px view gets 600px
            // and a 400px view gets all of its 400px.
            val bottomHeight = (200 * controlRoot.resources.displayMetrics.density).toInt().coerceAtMost(controlRoot.height)
            // Top is in the view's own coordinates. For a view with height 2000, top is
            // 2000 - 600 = 1400, and the rect spans 1400 to 2000. Top is clamped at 0.
            var top = controlRoot.height - bottomHeight
            if (top < 0) top = 0
            val rect = Rect(0, top, controlRoot.width, top + bottomHeight)
            controlRoot.systemGestureExclusionRects = listOf(rect)
        }
    }

    fun seekToPosition(position: Long) {
        // With max 0 there is no scale to map the position onto.
        if (progressBar.max == 0) return
        // Converts the position into an x on the bar: max 60000, position 15000 and width 800 give
        // 200.
        val targetPos = (position.toFloat() / progressBar.max.toFloat()) * progressBar.width
        // A move, sent at the bar's vertical centre so the bar treats
        // it as a drag to that x.
        val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, targetPos, progressBar.height / 2.0f, 0)
        progressBar.dispatchTouchEvent(event)
        event.recycle()
    }

    fun resetControls() {
        gestureSeeking = false
        gestureActive = false
        progressLocked = false
        scrubbing = false
        // Action 3 is ACTION_CANCEL, which ends any drag the bar is still tracking.
        val event = MotionEvent.obtain(0L, 0L, 3, 0f, 0f, 0)
        progressBar.dispatchTouchEvent(event)
        event.recycle()
        // Reapplies playbackSpeed to the player and hides the speed hint.
        EllatiaPlaybackManager.setPlaybackSpeed(playbackSpeed)
        speedHintContainer.visibility = View.GONE
        episodeTitle.visibility = View.VISIBLE
        episodeSubTitle.visibility = View.VISIBLE
        flexTags.visibility = View.VISIBLE
        watchFullButton.visibility = View.VISIBLE
        // The play button shows only while paused, which matches updatePlayPauseIcon.
        playPauseButton.visibility = if (playing) View.INVISIBLE else View.VISIBLE
    }

    fun showEpisodeList() {
        val ctx = controlRoot.context
        val episode = ellatia.episodes[episodeIndex]
        EpisodeSettingsDialog(ctx, episode).show()
    }

    fun updatePlayPauseIcon(isPlaying: Boolean) {
        val res = if (isPlaying) R.drawable.ic_baseline_pause_24 else R.drawable.ic_baseline_play_arrow_24
        playPauseButton.setImageResource(res)
        // INVISIBLE keeps the button's space, so the layout does not shift when playback toggles.
        playPauseButton.visibility = if (isPlaying) View.INVISIBLE else View.VISIBLE
    }

    fun updatePlayIcon(isPlaying: Boolean) = updatePlayPauseIcon(isPlaying)

    /** The action icon and its text (OverlayClickListener 2 and 3) open the episode list. */
    fun handleActionClick() = showEpisodeList()

    /** Posted once the overlay is laid out (FullscreenSpeedBoostRunnable 1). */
    fun handleDelayedTask() = updateSystemGestureExclusion()

    override fun onPlayWhenReadyChanged(index: Int, playWhenReady: Boolean) {
        // The manager informs every listener, and only events for this overlay's episode are
        // handled.
        if (index == episodeIndex) {
            playing = playWhenReady
            updatePlayPauseIcon(playWhenReady)
        }
    }

    override fun onPlaybackStateChanged(index: Int, state: PlaybackState) {}
    override fun onPlayerError(index: Int, error: Throwable) {}
    override fun onPositionDiscontinuity(index: Int) {}

    override fun onProgress(index: Int, positionMs: Long, bufferedPositionMs: Long, durationMs: Long) {
        if (index == episodeIndex) {
            this.durationMs = durationMs
            // Milliseconds are narrowed to Int for the bar, which holds for durations under about
            // 24.8 days.
            progressBar.max = durationMs.toInt()
            if (!progressLocked && !scrubbing) {
                progressBar.progress = positionMs.toInt()
                progressBar.secondaryProgress = bufferedPositionMs.toInt()
            }
        }
    }

    override fun onSubtitleTrackChanged(index: Int, track: SubtitleTrack?) {}
    override fun onVideoTrackChanged(index: Int, track: VideoTrack?) {}

    override fun release() {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // Any Throwable from clearing is ignored, so the unregistering below still runs.
                ExclusionHelper.clearExclusion(controlRoot)
            } catch (_: Throwable) {}
        }
        // Removing the overlay from the manager's list stops further playback callbacks from
        // reaching it.
        EllatiaPlaybackManager.listeners.remove(this)
    }
}
