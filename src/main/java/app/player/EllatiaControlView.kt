/*
 * Builds the on-screen controls for one episode page of the vertical player and keeps them in step
 * with the shared EllatiaPlaybackManager. The constructor finds the child views, registers as a
 * playback listener, wires touch and click handlers, and then calls initData to fill in text, tags
 * and icon states. Progress and play state arrive through the listener callbacks and are applied
 * only when their index matches this page's position. Favorite and my-list toggles update the
 * in-memory models and home caches first, then hand off to IO workers. release must be called to
 * detach the listener, cancel the coroutines and drop pending hide callbacks.
 */
package app.player

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.fenvaro.tellato.PlaybackState
import androidx.media3.fenvaro.tellato.SubtitleTrack
import androidx.media3.fenvaro.tellato.VideoTrack
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdClickListener
import app.cache.CacheRepository
import app.cache.EpisodesCache
import app.ellatia.dialog.FeaturedInfoDialog
import app.ellatia.dialog.PlayerSettingsDialog
import app.unlock.UnlockPolicy
import app.view.bindText
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.FavoriteEllatia
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.UserEllatia
import com.fenvaro.ellatia.widget.ZoomSeekBar
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.abs
import qa.AppSettings

/**
 * One instance per page: position is the episode index in ellatia.episodes and is also the index
 * the playback manager uses in its callbacks. Every lookup of the current episode depends on it
 * being in range.
 */
class EllatiaControlView(
    @JvmField val controlRoot: ViewGroup,
    @JvmField val ellatia: Ellatia,
    @JvmField val position: Int,
) : ReleasablePlaybackListener {

    /**
     * A featured page plays episodes from different playlets under one container, so its
     * per-episode data (ellatiaId, ellatia, tags) is used instead of the container's own fields,
     * and the controls stay visible instead of auto-hiding.
     */
    val isFeatured = ellatia.id == "featured"

    @JvmField val ivBlack: AppCompatImageView = controlRoot.findViewById(R.id.ivBlack)!!
    @JvmField val ivPlayPause: AppCompatImageView = controlRoot.findViewById(R.id.ivPlayPause)!!
    @JvmField val ivFavorite: AppCompatImageView = controlRoot.findViewById(R.id.ivFavorite)!!
    private val tvEpisodeLabel: TextView = controlRoot.findViewById(R.id.tvEpisodeLabel)!!
    @JvmField val ivMyList: AppCompatImageView = controlRoot.findViewById(R.id.ivMyList)!!
    @JvmField val tvMyListLabel: TextView = controlRoot.findViewById(R.id.tvMyListLabel)!!
    private val ivEp: AppCompatImageView = controlRoot.findViewById(R.id.ivEpisode)!!
    private val tvEp: TextView = controlRoot.findViewById(R.id.tvEpisode)!!
    @JvmField val ivShare: AppCompatImageView = controlRoot.findViewById(R.id.ivShare)!!
    @JvmField val tvShare: TextView = controlRoot.findViewById(R.id.tvShare)!!
    @JvmField val tvEpisodeTitle: TextView = controlRoot.findViewById(R.id.tvEpisodeTitle)!!
    private val tvIntroduction: TextView = controlRoot.findViewById(R.id.tvIntroduction)!!
    @JvmField val btnWatchFull: LinearLayout = controlRoot.findViewById(R.id.btnWatchFull)!!
    private val tvWatchFullTip: TextView = controlRoot.findViewById(R.id.tvWatchFullTip)!!
    @JvmField val progressBar: ZoomSeekBar = controlRoot.findViewById(R.id.progressBar)!!
    @JvmField val tvPosition: TextView = controlRoot.findViewById(R.id.tvPosition)!!
    @JvmField val tvTotal: TextView = controlRoot.findViewById(R.id.tvTotal)!!
    @JvmField val speedHintContainer: LinearLayout = controlRoot.findViewById(R.id.speedHintContainer)!!
    @JvmField val tagLayout = controlRoot.findViewById<FlexboxLayout>(R.id.tagLayout)!!

    // The same views under the names the Java helpers use.
    @JvmField val ivEpisode: AppCompatImageView = ivEp
    @JvmField val tvEpisode: TextView = tvEp
    @JvmField val tvEpisodeSubTitle: TextView = tvIntroduction
    @JvmField val tvFavorite: TextView = tvEpisodeLabel

    /** Progress when a long-press speed boost began (EmbeddedSpeedBoostRunnable). */
    @JvmField var boostStartProgress = 0
    /** A press held for the long-press timeout without moving starts the 2x boost; lifting ends it. */
    private val speedBoost = EmbeddedSpeedBoostRunnable(this, 1)

    /**
     * Carries the auto-hide timer. Every path that shows or touches the controls removes
     * hideRunnable before posting it again, so there is at most one pending hide.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var isControlsVisible = false
    private val hideDelayMs = 3000L
    @JvmField var isPlaying = true
    private var durationMs = 0L
    /**
     * Runs hideDelayMs after it is scheduled. It does nothing while a speed boost is active or on
     * featured pages, whose controls stay on screen.
     */
    @JvmField val hideRunnable = Runnable {
        if (!isSpeedBoosted && !isFeatured) {
            setControlsVisibility(View.GONE)
            isControlsVisible = false
        }
    }

    /**
     * Separate from mainHandler so that removeCallbacksAndMessages(null) during a swipe clears
     * only the seek timer and leaves the auto-hide timer alone.
     */
    private val seekHandler = Handler(Looper.getMainLooper())
    private val seekDebounceMs = 500L
    @JvmField var isSwipeSeeking = false
    private var isProgressDragging = false
    @JvmField var isLongPressSeek = false
    @JvmField var isSpeedBoosted = false
    @JvmField var playbackSpeed = 1.0f
    /**
     * Time of the last ACTION_DOWN. While locked, two downs less than 300 ms apart unlock the
     * screen; for example, taps at 1000 and 1250 unlock, but taps at 1000 and 1400 only restart
     * the hide timer.
     */
    private var lastTapTime = 0L
    /**
     * Read and then cleared in onPlayWhenReadyChanged; when it is set at a pause, that pause
     * brings the controls back.
     */
    @JvmField var resumeOnReady = false
    /**
     * Last accepted click times for the favorite and my-list toggles, measured on
     * SystemClock.elapsedRealtime. Clicks within 300 ms of the last accepted one are ignored
     * without updating these values.
     */
    private var lastFavoriteClickTime = 0L
    private var lastMyListClickTime = 0L

    /**
     * 20 dp converted to pixels with the system density; on a density of 3.0 this gives 60 px.
     * Moves shorter than this on both axes count as a tap.
     */
    private val touchSlopPx = (20 * Resources.getSystem().displayMetrics.density).toInt()
    private var dragStartX = 0f
    private var dragStartY = 0f
    @JvmField var isDragging = false
    /** The bar's progress at the down of a gesture, where a swipe on the page seeks from. */
    private var swipeStartProgress = 0
    /** Whether the controls showed before the down (which hides them), so a tap toggles them. */
    private var controlsShownAtDown = false
    @JvmField var isScrubbing = false

    /**
     * While true, the content layout is hidden and touches only show the controls or check for the
     * unlocking double tap.
     */
    private var isLocked = false
    private val maxSwipeStep = 30

    /**
     * SupervisorJob keeps one failed worker from cancelling the collector or the other workers.
     * Children start on the main thread unless they pass Dispatchers.IO. release cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Created once when first needed and reused; later calls only switch its tab. release
     * dismisses it and clears it.
     */
    private var sheetDialog: FeaturedInfoDialog? = null

    companion object {
        /**
         * Shows minutes and seconds with no hour field, so minutes can go past 59. For example,
         * 125000 ms gives 125 s, which is "02:05", and 3725000 ms gives 62 min 5 s, which is
         * "62:05". Negative input would give negative fields.
         */
        fun formatTime(ms: Long): String {
            val totalSeconds = ms / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return String.format("%02d:%02d", minutes, seconds)
        }

        /**
         * Searches the home caches in a fixed order (recommend, hot, new, ranking) and returns the
         * first ellatia whose id matches. It returns null if no cache has it or none is loaded.
         * Both toggleMyList and updateMyListIcon depend on this order for featured pages.
         */
        fun findCachedEllatia(id: String?): Ellatia? {
            return CacheRepository.load("cache_home_recommend")?.find { it.id == id }
                ?: CacheRepository.load("cache_home_hot")?.find { it.id == id }
                ?: CacheRepository.load("cache_home_new")?.find { it.id == id }
                ?: CacheRepository.load("cache_home_ranking")?.find { it.id == id }
        }
    }

    /**
     * The order matters: the listener and handlers are installed before initData, which reads the
     * same views and may call showControls and start the hide timer.
     */
    init {
        isPlaying = true

        // Paired with the removal in release. Until then, every playback event for every index
        // reaches this instance and is filtered by position.
        EllatiaPlaybackManager.addListener(this)

        // The touch handler returns true for ACTION_DOWN, so the view keeps receiving the rest of
        // the gesture.
        controlRoot.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartX = event.rawX
                    dragStartY = event.rawY
                    isDragging = false
                    if (isControlsVisible) {
                        mainHandler.removeCallbacks(hideRunnable)
                    }
                    // When locked, every down shows the controls. A quick second tap also clears
                    // isLocked; otherwise the hide timer restarts. The gesture is consumed either
                    // way, so none of the unlock or seek logic below runs.
                    if (isLocked) {
                        val now = System.currentTimeMillis()
                        if (now - lastTapTime < 300) {
                            lastTapTime = 0L
                            isLocked = false
                            ivBlack.setImageResource(R.drawable.ic_episode_lock)
                            controlRoot.findViewById<ViewGroup>(R.id.contentLayout)!!.visibility = View.VISIBLE
                            mainHandler.removeCallbacks(hideRunnable)
                            mainHandler.post { showControls() }
                        } else {
                            lastTapTime = now
                            mainHandler.removeCallbacks(hideRunnable)
                            mainHandler.postDelayed(hideRunnable, hideDelayMs)
                        }
                        mainHandler.post { showControls() }
                        return@setOnTouchListener true
                    }
                    // For an episode that is not yet unlocked, checkUnlocked starts the unlock
                    // flow and the touch is consumed without changing the controls.
                    if (!checkUnlocked()) return@setOnTouchListener true
                    if (isScrubbing) return@setOnTouchListener true
                    lastTapTime = System.currentTimeMillis()
                    // The down of a gesture on the page starts the drag that the move and up read.
                    isDragging = true
                    swipeStartProgress = progressBar.progress
                    controlsShownAtDown = isControlsVisible
                    // A fresh touch hides the controls right away unless a swipe or long-press
                    // seek is in progress. The tap check on ACTION_UP may then show them again.
                    if (!isSwipeSeeking && !isLongPressSeek) {
                        setControlsVisibility(View.GONE)
                        isControlsVisible = false
                        mainHandler.removeCallbacks(hideRunnable)
                    }
                    mainHandler.postDelayed(speedBoost, ViewConfiguration.getLongPressTimeout().toLong())
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (abs(event.rawX - dragStartX) > touchSlopPx || abs(event.rawY - dragStartY) > touchSlopPx) {
                        mainHandler.removeCallbacks(speedBoost)
                    }
                    if (isDragging) {
                        val absDx = abs(event.rawX - dragStartX)
                        val absDy = abs(event.rawY - dragStartY)
                        // A horizontal swipe counts only when it passes the slop and is wider than
                        // it is tall, and no bar drag or long-press seek is active. For example,
                        // dx=80 and dy=30 with a 60 px slop qualifies, but dx=50 does not.
                        if (!isProgressDragging && !isLongPressSeek &&
                            absDx > touchSlopPx && absDx > absDy
                        ) {
                            if (isLocked) return@setOnTouchListener false
                            if (!checkUnlocked()) return@setOnTouchListener false

                            isSwipeSeeking = true
                            // The saved speed, which the swipe's ends put back as well.
                            playbackSpeed = AppSettings.getSpeed()
                            EllatiaPlaybackManager.setPlaybackSpeed(playbackSpeed)
                            speedHintContainer.visibility = View.VISIBLE

                            // Each qualifying move restarts a 500 ms timer, so the swipe state and
                            // speed hint stay up while moves keep coming and clear once they stop.
                            seekHandler.removeCallbacksAndMessages(null)
                            seekHandler.postDelayed({
                                if (isSwipeSeeking) {
                                    isSwipeSeeking = false
                                    EllatiaPlaybackManager.setPlaybackSpeed(playbackSpeed)
                                    speedHintContainer.visibility = View.GONE
                                }
                            }, seekDebounceMs)
                        }
                        // A swipe presses the bar where it stands, then moves it by the share of its
                        // width the finger travelled; lifting the finger ends the bar's drag, which
                        // seeks there (SeekBarListener).
                        if (!isSpeedBoosted && (isSwipeSeeking || isLongPressSeek) && progressBar.width > 0 && progressBar.max > 0) {
                            if (!isLongPressSeek) TouchDispatchRunnable(this@EllatiaControlView, swipeStartProgress.toFloat() / progressBar.max * progressBar.width, 1).run()
                            val target = swipeStartProgress + (event.rawX - dragStartX) / progressBar.width * progressBar.max
                            seekProgress(target.toLong().coerceIn(0L, progressBar.max.toLong()))
                        }
                    }
                    // The event is reported as handled only while a swipe seek or drag is active.
                    return@setOnTouchListener isSwipeSeeking || isDragging
                }

                // ACTION_UP is handled in order: no drag, scrubbing, swipe seek, long-press seek,
                // and finally a tap. Each seek branch restores playbackSpeed and clears its own
                // flag before hiding the controls, or only the speed hint on featured pages.
                MotionEvent.ACTION_UP -> {
                    mainHandler.removeCallbacks(speedBoost)
                    if (isSpeedBoosted) {
                        resetSeekState()
                        isDragging = false
                        return@setOnTouchListener true
                    }
                    if (!isDragging) return@setOnTouchListener false
                    if (isScrubbing) {
                        isDragging = false
                        hideRunnable.let {
                            mainHandler.removeCallbacks(hideRunnable)
                            mainHandler.postDelayed(hideRunnable, hideDelayMs)
                        }
                        return@setOnTouchListener true
                    }

                    if (isSwipeSeeking) {
                        endBarDrag()
                        EllatiaPlaybackManager.setPlaybackSpeed(playbackSpeed)
                        isSwipeSeeking = false
                        if (isFeatured) {
                            speedHintContainer.visibility = View.GONE
                        } else {
                            setControlsVisibility(View.GONE)
                            isControlsVisible = false
                        }
                        isDragging = false
                        return@setOnTouchListener true
                    }

                    if (isLongPressSeek) {
                        endBarDrag()
                        EllatiaPlaybackManager.setPlaybackSpeed(playbackSpeed)
                        isLongPressSeek = false
                        if (isFeatured) {
                            speedHintContainer.visibility = View.GONE
                        } else {
                            setControlsVisibility(View.GONE)
                            isControlsVisible = false
                        }
                        isDragging = false
                        return@setOnTouchListener true
                    }

                    // With none of the seek modes active, the release is a tap if the total
                    // movement stays under the slop on both axes, and a tap toggles the controls.
                    val dx = abs(event.rawX - dragStartX)
                    val dy = abs(event.rawY - dragStartY)
                    isDragging = false

                    if (dx < touchSlopPx && dy < touchSlopPx) {
                        if (!controlsShownAtDown) {
                            showControls()
                        } else {
                            setControlsVisibility(View.GONE)
                            isControlsVisible = false
                            mainHandler.removeCallbacks(hideRunnable)
                        }
                    }
                    return@setOnTouchListener true
                }

                // A cancelled gesture resets all drag flags and restores the speed if a swipe was
                // in progress, so the next gesture starts clean. It returns false, so the event is
                // not marked as consumed.
                MotionEvent.ACTION_CANCEL -> {
                    mainHandler.removeCallbacks(speedBoost)
                    if (isSpeedBoosted) resetSeekState()
                    if (isSwipeSeeking) {
                        EllatiaPlaybackManager.setPlaybackSpeed(playbackSpeed)
                        speedHintContainer.visibility = View.GONE
                    }
                    isDragging = false
                    isSwipeSeeking = false
                    isScrubbing = false
                    return@setOnTouchListener false
                }
                else -> return@setOnTouchListener false
            }
        }

        // The local isPlaying flips first and is sent to the manager for this position.
        // onPlayWhenReadyChanged later confirms it with the manager's actual value.
        ivPlayPause.setOnClickListener {
            if (!checkUnlocked()) return@setOnClickListener
            isPlaying = !isPlaying
            EllatiaPlaybackManager.setPlayWhenReady(position, isPlaying)
            updatePlayIcon(isPlaying)
            if (isFeatured) {
                ivPlayPause.visibility = if (isPlaying) View.INVISIBLE else View.VISIBLE
            } else {
                mainHandler.removeCallbacks(hideRunnable)
                mainHandler.postDelayed(hideRunnable, hideDelayMs)
            }
        }

        // Locking hides contentLayout and stops the auto-hide timer. Only the double tap in the
        // touch handler clears the lock, because this click does nothing while already locked.
        ivBlack.setOnClickListener {
            if (isLocked) return@setOnClickListener
            ivBlack.setImageResource(R.drawable.icon_unlock)
            val contentLayout = controlRoot.findViewById<ViewGroup>(R.id.contentLayout)!!
            contentLayout.visibility = View.INVISIBLE
            mainHandler.removeCallbacks(hideRunnable)
            isLocked = true
        }

        // The episode icon and its label open the info sheet on tab 0. The Watch Full button
        // checks the unlock state first, then opens the series (ControlViewClickListener mode 0).
        val episodeClick = View.OnClickListener {
            showEpisodeSheet(0)
        }
        ivEp.setOnClickListener(episodeClick)
        tvEp.setOnClickListener(episodeClick)
        tvEpisodeTitle.setOnClickListener {
            showEpisodeInfo()
        }
        btnWatchFull.setOnClickListener {
            if (!checkUnlocked()) return@setOnClickListener
            ControlViewClickListener(this, 0).onClick(it)
        }

        // favorite
        ivFavorite.setOnClickListener { toggleFavorite() }
        tvEpisodeLabel.setOnClickListener { toggleFavorite() }

        // add list
        ivMyList.setOnClickListener { toggleMyList() }
        tvMyListLabel.setOnClickListener { toggleMyList() }

        // share
        val doShare = { showEpisodeInfo() }
        ivShare.setOnClickListener { doShare() }
        tvShare.setOnClickListener { doShare() }

        // Launches EllatiaCollector with this instance on the main-thread scope. It stays active
        // until release cancels the scope.
        scope.launch { collectEllatiaEvents(this@EllatiaControlView) }

        progressBar.setOnClickListener(AdClickListener())

        // Seek bar changes are handled by SeekBarListener, which receives this instance.
        progressBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))

        initData()
    }

    /**
     * Copies shared state into this page's models, then renders them. Featured pages take favorite
     * data from the episode's own ellatia id, while other pages use the container id.
     */
    private fun initData() {
        Log.d("myList", "[initData] START isFeatured=$isFeatured pos=$position ellatiaId=${ellatia.id} isInMyList=${ellatia.userEllatia.isInMyList} thread=${Thread.currentThread().name}")
        // Sync from global cache with ellatia
        val episode = ellatia.episodes.elementAtOrNull(position)
        if (episode != null) {
            val realEllatiaId = if (isFeatured) episode.ellatiaId else ellatia.id

            // Sync favorite state
            EpisodesCache.episodesFor(realEllatiaId)?.find { it.index == episode.index }?.let { cached ->
                episode.isFavorite = cached.isFavorite
                episode.favoriteTime = cached.favoriteTime
            }

            val oldMyList = ellatia.userEllatia.isInMyList

            // Non-featured playlets take the myList state from the home caches, looked up by the real ellatia id
            if (!isFeatured) {
                // The my-list flag is overwritten only when a cached copy with a userEllatia
                // exists; otherwise the ellatia keeps its own value.
                val cachedEllatia = findCachedEllatia(realEllatiaId)
                if (cachedEllatia?.userEllatia != null) {
                    ellatia.userEllatia.isInMyList = cachedEllatia.userEllatia.isInMyList
                }
            }

            val newMyList = ellatia.userEllatia.isInMyList
            Log.d("myList", "[syncCache] isFeatured=$isFeatured pos=$position realId=$realEllatiaId before=$oldMyList after=$newMyList (Featured: fromCache=${if (isFeatured) findCachedEllatia(realEllatiaId)?.userEllatia?.isInMyList ?: false else "N/A"}) thread=${Thread.currentThread().name}")
        }

        tvEpisodeTitle.bindText(ellatia.title)
        val currentEpisode = ellatia.episodes[position]

        // The introduction falls back in order: the episode text, then the episode's ellatia text,
        // then the container text. Each step is taken only when the previous one is empty.
        val episodeIntro = currentEpisode.introduction.ifEmpty { currentEpisode.ellatia?.introduction.orEmpty() }.ifEmpty { ellatia.introduction }
        val epIndex = currentEpisode.index
        // The text is the localized episode-index label, " | ", and then the introduction.
        tvIntroduction.text = controlRoot.resources.getString(R.string.template_2_episode_index, epIndex).plus(" | ").plus(episodeIntro)

        if (isFeatured) {
            val episode = ellatia.episodes[position]
            // Tags fall back to the episode's ellatia tags, then the container tags, only when the
            // episode's own list is empty.
            val displayTags = episode.tags.ifEmpty {
                episode.ellatia?.tags ?: ellatia.tags
            }
            tagLayout.apply {
                removeAllViews()
                // Chips are added in a posted block after the old ones are cleared, so they are
                // built on a later main-thread pass. Sizes are converted from dp with the view's
                // density: 6/3 dp padding and a 4 dp margin.
                post {
                    val density = resources.displayMetrics.density
                    displayTags.forEach { tag ->
                        addView(TextView(context).apply {
                            text = tag.name
                            setTextColor(android.graphics.Color.WHITE)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                            setBackgroundResource(R.drawable.bg_tag)
                            setPadding((6 * density).toInt(), (3 * density).toInt(), (6 * density).toInt(), (3 * density).toInt())

                            layoutParams = FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                val m = (4 * density).toInt()
                                setMargins(m, m, m, m)
                            }
                        })
                    }
                    requestLayout()
                }
            }
        }

        // Featured pages hide the lock, episode and time views and show Watch Full. The title is
        // switched to the episode's own ellatia title.
        if (isFeatured) {
            ivBlack.visibility = View.GONE; ivEp.visibility = View.GONE
            tvEp.visibility = View.GONE; tvPosition.visibility = View.GONE; tvTotal.visibility = View.GONE
            btnWatchFull.visibility = View.VISIBLE
            val ep = ellatia.episodes[position]
            tvEpisodeTitle.bindText(ep.ellatia?.title ?: ep.ellatiaTitle)
            val totalEp = ep.ellatia?.episodeCount ?: ep.ellatiaEpisodeCount
            tvWatchFullTip.text = controlRoot.resources.getString(R.string.caption_watch_full, totalEp)
        }

        updateFavoriteIcon()
        updateMyListIcon()
        updatePlayIcon(true)
        // Featured pages keep their controls shown with no hide timer; while playing, only the
        // play button is hidden. Other pages use showControls, which starts the 3 s timer.
        if (isFeatured) {
            isControlsVisible = true
            setControlsVisibility(View.VISIBLE)
            if (isPlaying) ivPlayPause.visibility = View.INVISIBLE
        } else {
            showControls()
        }
    }

    /**
     * The check passes when UnlockPolicy reports everything unlocked or when this episode's index
     * is in the ellatia's unlocked set. Otherwise it launches EllatiaEmitter on IO with this
     * instance and returns false, so callers stop their action.
     */
    fun checkUnlocked(): Boolean {
        if (UnlockPolicy.isAllUnlocked()) return true

        val index = ellatia.episodes[position].index
        if (!ellatia.userEllatia.unlockedEpisodes.contains(index)) {
            scope.launch(Dispatchers.IO) { emitRequestUnlockPrompt(this@EllatiaControlView) }
            return false
        }
        return true
    }

    /**
     * Maps a playback position to an x coordinate on the bar and sends a synthetic ACTION_MOVE
     * through the bar's own touch handling. For example, with a width of 1000 px and a max of
     * 60000, position 15000 gives x = 250. A max of 0 returns early to avoid dividing by zero.
     */
    fun seekProgress(position: Long) {
        if (progressBar.max == 0) return
        val x = (progressBar.width.toFloat() * (position.toFloat() / progressBar.max.toFloat()))
        val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, x, progressBar.height / 2f, 0)
        progressBar.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Ends a drag that seekProgress started on the bar; SeekBarListener then seeks to its progress. */
    private fun endBarDrag() {
        val cancel = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        progressBar.dispatchTouchEvent(cancel)
        cancel.recycle()
    }

    /**
     * Clears every seek and boost flag and sends a synthetic ACTION_CANCEL to the bar, so a drag
     * the bar was tracking ends. It then restores the speed and returns the controls to their
     * resting state: shown on featured pages and hidden elsewhere.
     */
    fun resetSeekState() {
        isSpeedBoosted = false
        isProgressDragging = false
        isSwipeSeeking = false
        isLongPressSeek = false
        val cancel = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        progressBar.dispatchTouchEvent(cancel)
        cancel.recycle()
        EllatiaPlaybackManager.setPlaybackSpeed(playbackSpeed)
        speedHintContainer.visibility = View.GONE
        if (isFeatured) {
            setControlsVisibility(View.VISIBLE)
            if (isPlaying) ivPlayPause.visibility = View.INVISIBLE
        } else {
            setControlsVisibility(View.GONE)
            isControlsVisible = false
        }
    }

    /**
     * Restarts the hide timer from now. It is a no-op while boosted or on featured pages.
     */
    fun scheduleHide() {
        if (!isSpeedBoosted && !isFeatured) {
            mainHandler.removeCallbacks(hideRunnable)
            mainHandler.postDelayed(hideRunnable, hideDelayMs)
        }
    }

    /**
     * Applies one visibility to the shared controls. Featured pages force the lock, episode and
     * time views to GONE and show the tags and Watch Full button instead; other pages do the
     * reverse.
     */
    fun setControlsVisibility(visibility: Int) {
        ivPlayPause.visibility = visibility
        ivBlack.visibility = if (isFeatured) View.GONE else visibility
        ivEp.visibility = if (isFeatured) View.GONE else visibility
        tvEp.visibility = if (isFeatured) View.GONE else visibility
        tvEpisodeTitle.visibility = visibility
        tvIntroduction.visibility = visibility
        tagLayout?.visibility = if (isFeatured) visibility else View.GONE
        ivFavorite.visibility = visibility; tvEpisodeLabel.visibility = visibility
        ivMyList.visibility = visibility; tvMyListLabel.visibility = visibility
        ivShare.visibility = visibility; tvShare.visibility = visibility
        progressBar.visibility = visibility
        tvPosition.visibility = if (isFeatured) View.GONE else visibility
        tvTotal.visibility = if (isFeatured) View.GONE else visibility
        btnWatchFull.visibility = if (isFeatured) visibility else View.GONE
    }

    /**
     * The sheet needs an AppCompatActivity for its fragment manager and lifecycle; with any other
     * context it silently does nothing.
     */
    fun showEpisodeSheet(initialTab: Int) {
        val ctx = controlRoot.context as? AppCompatActivity ?: return

        val currentEllatia = EllatiaPlaybackManager.currentEllatia
        val managerHash = currentEllatia?.let { System.identityHashCode(it) }
        val unlockedCount = currentEllatia?.userEllatia?.unlockedEpisodes?.size
        val controlHash = System.identityHashCode(ellatia)
        Log.d("unlockTrace", "[PCtrl] showSheet createNew=${sheetDialog == null} pcH=$controlHash pmH=$managerHash same=${managerHash != null && controlHash == managerHash} sz=$unlockedCount type=$initialTab")

        // Featured pages pass the episode's own ellatia cover, tags, intro and title, each falling
        // back to the episode's fields. Non-featured pages pass nulls and isDrama = true.
        if (sheetDialog == null) {
            val epCat = if (isFeatured) {
                val ep = ellatia.episodes.elementAtOrNull(position)
                ep?.ellatia?.cover ?: ep?.cover
            } else null
            val epTags = if (isFeatured) {
                val ep = ellatia.episodes.elementAtOrNull(position)
                ep?.ellatia?.tags ?: ep?.tags
            } else null
            val epIntro = if (isFeatured) {
                val ep = ellatia.episodes.elementAtOrNull(position)
                ep?.ellatia?.introduction ?: ep?.introduction
            } else null
            val epTitle = if (isFeatured) {
                val ep = ellatia.episodes.elementAtOrNull(position)
                ep?.ellatia?.title ?: ep?.ellatiaTitle
            } else null

            sheetDialog = FeaturedInfoDialog(
                ctx, ctx.supportFragmentManager, ctx.lifecycle, initialTab,
                !isFeatured, epCat, epTags, epIntro, epTitle
            )
        } else {
            // An existing sheet only switches its pager to the requested tab without animation
            // before it is shown again.
            sheetDialog?.findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(initialTab, false)
        }

        sheetDialog?.show()
    }

    /**
     * The only path that sets isControlsVisible to true outside featured setup. On non-featured
     * pages it starts the hide timer.
     */
    fun showControls() {
        isControlsVisible = true
        setControlsVisibility(View.VISIBLE)
        if (!isFeatured) scheduleHide()
    }

    /**
     * The icon follows the current episode's isFavorite flag; a missing episode shows the
     * unselected icon.
     */
    fun updateFavoriteIcon() {
        val episode = ellatia.episodes.elementAtOrNull(position)
        ivFavorite.setImageResource(
            if (episode?.isFavorite == true) R.drawable.bg_ck_7f else R.drawable.bg_notck_8d
        )
    }

    fun showEpisodeInfo() {
        val episode = ellatia.episodes[position]
        PlayerSettingsDialog(controlRoot.context, episode).show()
    }

    /**
     * Flips whether the ellatia is in my list. Featured pages read and write the flag through the
     * home caches under the episode's ellatiaId. Other pages use their own userEllatia. The saved
     * state is then recorded in favoriteCache and sent to ToggleMyListWorker on IO.
     */
    fun toggleMyList() {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastMyListClickTime < 300) {
            Log.d("myList", "[toggleAddList] SKIP debounce isFeatured=$isFeatured pos=$position")
            return
        }
        lastMyListClickTime = now

        val episode = ellatia.episodes.elementAtOrNull(position)
        // Falls back to the container id when the featured episode is missing, so realEllatiaId is
        // never null.
        val realEllatiaId = if (isFeatured) episode?.ellatiaId ?: ellatia.id else ellatia.id

        val currentVal = if (isFeatured) {
            findCachedEllatia(realEllatiaId)?.userEllatia?.isInMyList
                ?: EllatiaPlaybackManager.favoriteCache[realEllatiaId] ?: false
        } else {
            ellatia.userEllatia.isInMyList
        }
        val newAddList = !currentVal

        // Update the home caches
        if (isFeatured) {
            // Sync recommend
            CacheRepository.load("cache_home_recommend")?.let { list ->
                val updated = list.toMutableList()
                // Each cache list is copied before saving; the element found is the cached object
                // itself, and it is changed in place. Caches without the id are saved unchanged.
                updated.find { it.id == realEllatiaId }?.userEllatia?.isInMyList = newAddList
                CacheRepository.saveRecommend(updated)
            }
            // Sync hot
            CacheRepository.load("cache_home_hot")?.let { list ->
                val updated = list.toMutableList()
                updated.find { it.id == realEllatiaId }?.userEllatia?.isInMyList = newAddList
                CacheRepository.saveHot(updated)
            }
            // Sync new
            CacheRepository.load("cache_home_new")?.let { list ->
                val updated = list.toMutableList()
                updated.find { it.id == realEllatiaId }?.userEllatia?.isInMyList = newAddList
                CacheRepository.saveNew(updated)
            }
            // Sync ranking
            CacheRepository.load("cache_home_ranking")?.let { list ->
                val updated = list.toMutableList()
                updated.find { it.id == realEllatiaId }?.userEllatia?.isInMyList = newAddList
                CacheRepository.saveRanking(updated)
            }
        } else {
            ellatia.userEllatia.isInMyList = newAddList
        }
        // An empty id is not recorded in favoriteCache.
        if (realEllatiaId.isNotEmpty()) {
            EllatiaPlaybackManager.favoriteCache[realEllatiaId] = newAddList
        }

        if (newAddList) com.bumptech.glide.d_2.e("coo_event3")

        Log.d("myList", "[toggleAddList] CLICK isFeatured=$isFeatured pos=$position before=$currentVal after=$newAddList realEllatiaId=$realEllatiaId thread=${Thread.currentThread().name}")
        updateMyListIcon()

        // For featured pages, a standalone Ellatia is built from the episode, with each field
        // falling back to the container's when empty or non-positive. Its userEllatia is copied
        // from the cache or newly created, then given the episode's id and the new flag. If the
        // episode is missing, the container ellatia is passed instead.
        val updatedEllatia = if (isFeatured) {
            val ep = ellatia.episodes.elementAtOrNull(position)
            if (ep != null) {
                Ellatia(
                    id = ep.ellatiaId,
                    title = (ep.ellatia?.title ?: ep.ellatiaTitle).ifEmpty { ellatia.title },
                    coverUrl = ep.ellatia?.cover?.takeIf { it.isNotEmpty() } ?: ep.cover.ifEmpty { ellatia.coverUrl },
                    episodeCount = (ep.ellatia?.episodeCount ?: ep.ellatiaEpisodeCount).takeIf { it > 0 } ?: ellatia.episodeCount,
                    introduction = (ep.ellatia?.introduction ?: ep.introduction).ifEmpty { ellatia.introduction },
                    tags = (ep.ellatia?.tags ?: ep.tags).ifEmpty { ellatia.tags },
                    episodes = arrayListOf(ep),
                    userEllatia = findCachedEllatia(ep.ellatiaId)?.userEllatia?.copy() ?: UserEllatia()
                ).apply {
                    userEllatia.ellatiaId = ep.ellatiaId
                    userEllatia.isInMyList = newAddList
                }
            } else null
        } else {
            // Non-featured pages pass the container itself after setting its userEllatia.ellatiaId
            // to its own id.
            ellatia.apply { userEllatia.ellatiaId = id }
        }

        scope.launch(Dispatchers.IO) {
            toggleMyListWorker(this@EllatiaControlView, realEllatiaId, newAddList, updatedEllatia ?: ellatia)
        }
    }

    /**
     * Featured pages read the flag from the home caches, so the icon shows what toggleMyList saved
     * there. A ellatia that is in none of the caches shows as not added.
     */
    fun updateMyListIcon() {
        val episode = ellatia.episodes.elementAtOrNull(position)
        val realId = if (isFeatured) episode?.ellatiaId ?: ellatia.id else ellatia.id

        val addList = if (isFeatured) {
            findCachedEllatia(realId)?.userEllatia?.isInMyList
                ?: EllatiaPlaybackManager.favoriteCache[realId] ?: false
        } else {
            ellatia.userEllatia.isInMyList
        }
        Log.d("myList", "[updateMyListUi] isFeatured=$isFeatured pos=$position inMyList=$addList thread=${Thread.currentThread().name}")
        ivMyList.setImageResource(
            if (addList) R.drawable.bg_ck_7d else R.drawable.bg_notck_8e
        )
    }

    /**
     * Flips the current episode's favorite flag in place and updates the icon. The episode records
     * the current time as a "yyyy-MM-dd HH:mm:ss" string when added, or an empty string when
     * removed. The change then goes to EpisodeFavoriteWorker on IO.
     */
    fun toggleFavorite() {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastFavoriteClickTime < 300) return
        lastFavoriteClickTime = now

        // Debounced like toggleMyList; a missing episode ends the call with no change.
        val episode = ellatia.episodes.elementAtOrNull(position) ?: return
        val newFavorite = !episode.isFavorite
        episode.isFavorite = newFavorite
        updateFavoriteIcon()

        if (newFavorite) {
            com.bumptech.glide.d_2.e("coo_event2")
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
            val timeStr = sdf.format(java.util.Date())
            episode.favoriteTime = timeStr
        } else {
            episode.favoriteTime = ""
        }

        // Determine the correct realEllatiaId
        val realEllatiaId = if (isFeatured) episode.ellatiaId else ellatia.id

        // Featured episodes are stored under their own ellatia
        val updatedEllatia = if (isFeatured) {
            // For featured pages, the container is copied under the episode's ellatiaId with a
            // copy of only this episode, so the favorite is stored under the ellatia the episode
            // belongs to. The field fallbacks match toggleMyList.
            ellatia.copy(
                id = episode.ellatiaId,
                episodes = listOf(episode.copy()),
                title = (episode.ellatia?.title ?: episode.ellatiaTitle).ifEmpty { ellatia.title },
                coverUrl = episode.ellatia?.cover?.takeIf { it.isNotEmpty() } ?: episode.cover.ifEmpty { ellatia.coverUrl },
                episodeCount = (episode.ellatia?.episodeCount ?: episode.ellatiaEpisodeCount).takeIf { it > 0 } ?: ellatia.episodeCount,
                introduction = (episode.ellatia?.introduction ?: episode.introduction).ifEmpty { ellatia.introduction },
                tags = (episode.ellatia?.tags ?: episode.tags).ifEmpty { ellatia.tags },
            )
        } else {
            ellatia
        }
        // An episode without a ellatia gets a FavoriteEllatia built from the resolved id, title
        // and cover, so later reads of episode.ellatia find these values.
        if (episode.ellatia == null) {
            val title = if (isFeatured) {
                (episode.ellatia?.title ?: episode.ellatiaTitle).ifEmpty { ellatia.title }
            } else {
                ellatia.title
            }
            val cover = if (isFeatured) {
                episode.ellatia?.cover?.takeIf { it.isNotEmpty() } ?: episode.cover.ifEmpty { ellatia.coverUrl }
            } else {
                ellatia.coverUrl
            }
            episode.ellatia = FavoriteEllatia(realEllatiaId, title, cover = cover)
        }
        scope.launch(Dispatchers.IO) {
            episodeFavoriteWorker(this@EllatiaControlView, realEllatiaId, episode, newFavorite, updatedEllatia)
        }
    }

    /**
     * Featured pages show the play button only while paused. Other pages leave its visibility to
     * setControlsVisibility.
     */
    fun updatePlayIcon(playing: Boolean) {
        ivPlayPause.setImageResource(
            if (playing) R.drawable.ac_dparkgibbet_dparkcallas_shine
            else R.drawable.ac_dparkgibbet_dparkcallas_ivor
        )
        if (isFeatured) {
            ivPlayPause.visibility = if (playing) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Events for other pages are ignored. This is the authoritative update of isPlaying after a
     * toggle or an external change.
     */
    override fun onPlayWhenReadyChanged(index: Int, playWhenReady: Boolean) {
        if (index != position) return
        isPlaying = playWhenReady
        updatePlayIcon(playWhenReady)
        if (!playWhenReady && resumeOnReady) showControls()
        resumeOnReady = false
    }

    override fun onPlaybackStateChanged(index: Int, state: PlaybackState) {}
    /**
     * A playback error on this page brings the controls back.
     */
    override fun onPlayerError(index: Int, error: Throwable) { if (index == position) showControls() }
    override fun onPositionDiscontinuity(index: Int) {}

    /**
     * Ignores other pages. The maximum and total time are always updated. The thumb, buffer mark
     * and position text are left alone during a bar drag or long-press seek, so they do not jump
     * under the user's finger.
     */
    override fun onProgress(index: Int, position: Long, bufferedPosition: Long, duration: Long) {
        if (index != this.position) return
        durationMs = duration; progressBar.max = duration.toInt()
        tvTotal.text = formatTime(duration)
        if (!isProgressDragging && !isLongPressSeek) {
            progressBar.progress = position.toInt(); progressBar.secondaryProgress = bufferedPosition.toInt()
            tvPosition.text = formatTime(position)
        }
    }

    override fun onSubtitleTrackChanged(index: Int, track: SubtitleTrack) {}
    override fun onVideoTrackChanged(index: Int, track: VideoTrack) {}

    /**
     * Dismisses the sheet before clearing it, cancels all running workers and the collector, stops
     * listening to the manager, and drops any pending hide. The page should not be used after this
     * call.
     */
    override fun release() {
        sheetDialog?.dismiss()
        android.util.Log.d("unlockTrace", "[PCtrl] release pos=$position wasNull=${sheetDialog == null} popupDestroyed h=${EllatiaPlaybackManager.currentEllatia?.let { System.identityHashCode(it) }} sz=${EllatiaPlaybackManager.currentEllatia?.userEllatia?.unlockedEpisodes?.size}")
        sheetDialog = null
        scope.cancel()
        EllatiaPlaybackManager.listeners.remove(this)
        mainHandler.removeCallbacks(hideRunnable)
        mainHandler.removeCallbacks(speedBoost)
    }
}
