/*
 * Keeps one process-wide short-drama playback controller, attaches it to a ViewPager2 whose pages
 * are a ellatia's episodes, and forwards the controller's callbacks to registered listeners.
 * Player events come in through the PlaybackListener overrides. These update the current ellatia's
 * userEllatia fields and the in-memory progress maps, then fan out to listeners.
 * syncProgressToServer snapshots userEllatia and saves it on IO coroutines; it runs on episode
 * change, at the end of the last episode, and in onPause, reinitialize and release.
 * createController must run before bindViewPager, and setEllatia must run before setEllatiaEpisode
 * reads currentEllatia.
 */
package app.player

import android.content.Context
import android.util.Log
import androidx.media3.fenvaro.tellato.PlaybackListener
import androidx.media3.fenvaro.tellato.PlaybackState
import androidx.media3.fenvaro.tellato.TellaToController
import androidx.media3.fenvaro.tellato.SubtitleStyle
import androidx.media3.fenvaro.tellato.SubtitleTrack
import androidx.media3.fenvaro.tellato.VideoTrack
import androidx.viewpager2.widget.ViewPager2
import app.cache.CacheRepository
import app.log.DebugLog
import app.metrics.PlaybackMetricsReporter
import qa.AppSettings
import app.catalog.EpisodeCatalog
import app.pager.PageChangeCallback
import com.fenvaro.ellatia.entity.Ellatia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

object EllatiaPlaybackManager : PlaybackListener {

    /**
     * Null until createController builds it, and null again after reinitialize or release; every
     * use goes through a safe call, so calls made without a controller do nothing.
     */
    @JvmField
    var controller: TellaToController? = null
    /**
     * The callbacks and syncProgressToServer check isInitialized first, but setEllatiaEpisode
     * reads it directly.
     */
    lateinit var currentEllatia: Ellatia
    @JvmField
    var ready = false

    /**
     * Set by play and by onPause when it stops running playback; cleared by pause and
     * resumeIfPending. Playback restarts only while it is set and autoPlay is true.
     */
    @JvmField var pendingResume = false
    /**
     * Gates every play path: when false, play does nothing and pending resumes are ignored.
     */
    var autoPlay = true

    private val endedEpisodes = mutableSetOf<Int>()

    // Last known progress keyed by episode index
    private val progressByEpisodeIndex = mutableMapOf<Int, Long>()

    // Last known progress keyed by pager position
    val progressByPosition = mutableMapOf<Int, Long>()

    val favoriteCache = mutableMapOf<String, Boolean>()

    /**
     * Checks favoriteCache, then the four cached home lists in order, and returns the first
     * match's userEllatia.isInMyList; null means the id was found nowhere, and
     * syncProgressToServer passes that on as an unknown flag.
     */
    fun isEllatiaInMyList(ellatiaId: String): Boolean? {
        favoriteCache[ellatiaId]?.let { return it }
        val cachedLists = listOf(
            CacheRepository.get("cache_home_recommend"),
            CacheRepository.get("cache_home_hot"),
            CacheRepository.get("cache_home_new"),
            CacheRepository.get("cache_home_ranking"),
        )
        for (list in cachedLists) {
            val ellatia = list?.find { it.id == ellatiaId }
            if (ellatia != null) return ellatia.userEllatia.isInMyList
        }
        return null
    }

    private var syncInProgress = false

    /** Set while a pager is being rebuilt, so the progress of a page in passing is not saved. */
    @JvmField var progressSyncPaused = false

    /** Last known progress by episode index. */
    val progressByIndex: Map<Int, Long> get() = progressByEpisodeIndex

    fun isEllatiaSet() = ::currentEllatia.isInitialized

    /**
     * addListener keeps this free of duplicates; each forwarded callback reaches them after this
     * object's own handling.
     */
    val listeners = mutableListOf<PlaybackListener>()

    private var viewPager: ViewPager2? = null
    private var pageChangeCallback: PageChangeCallback? = null

    /**
     * Builds only once; later calls do nothing until reinitialize or release clears the
     * controller. Registering this object as listener routes all player events through the
     * overrides below. The cache limit is 512 * 1024 * 1024 = 536,870,912 bytes.
     */
    fun createController(context: Context) {
        if (controller == null) {
            controller = TellaToController.Builder(context)
                .setCacheDir(File(context.cacheDir, "tellato"))
                .setCacheSizeBytes(512 * 1024 * 1024L)
                .setDefaultSubtitleLanguage("en-US")
                .setResumePlaybackPosition(true)
                .setDefaultVideoQuality("mid")
                .setSubtitleStyle(SubtitleStyle(20f))
                .setMetricsReporter(PlaybackMetricsReporter())
                .build()
                .also { it.addPlaybackListener(this) }
        }
    }

    /**
     * Unregisters the callback from any previously bound pager first, so only the new pager's
     * callback fires. With no controller the pager is stored but nothing is attached.
     */
    fun bindViewPager(viewPager: ViewPager2, ellatia: Ellatia) {
        this.viewPager?.let { prev ->
            pageChangeCallback?.let { prev.unregisterOnPageChangeCallback(it) }
        }
        this.viewPager = viewPager

        val ctrl = controller ?: return
        ctrl.detach()

        val callback = PageChangeCallback(viewPager)
        pageChangeCallback = callback
        viewPager.registerOnPageChangeCallback(callback)

        val catalog = EpisodeCatalog().apply { episodes = ellatia.episodes }
        ctrl.attach(viewPager, catalog)
    }

    fun selectVideoTrack(trackId: String) {
        controller?.selectVideoTrack(trackId)
    }

    @JvmStatic
    fun setPlaybackSpeed(speed: Float) {
        controller?.setPlaybackSpeed(speed)
    }

    fun addListener(listener: PlaybackListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    /**
     * Clears both progress maps only when an already set ellatia is replaced by one with a
     * different id; a new object with the same id keeps the remembered progress.
     */
    @JvmStatic
    fun setEllatia(ellatia: Ellatia) {
        DebugLog.d("unlockTrace", "[PM] setEllatia id=${ellatia.id} h=${System.identityHashCode(ellatia)} sz=${ellatia.userEllatia.unlockedEpisodes.size}")
        if (::currentEllatia.isInitialized && currentEllatia.id != ellatia.id) {
            progressByEpisodeIndex.clear()
            progressByPosition.clear()
        }
        currentEllatia = ellatia
    }

    /**
     * ep is a pager position; an out-of-range value returns before anything changes. The outgoing
     * episode's progress is stored and synced only when both its index and its progress are above
     * zero: index 3 at 12000 ms is kept, but index 0 or progress 0 is skipped.
     */
    fun setEllatiaEpisode(ellatia: Ellatia, ep: Int) {
        val newEp = ellatia.episodes.getOrNull(ep) ?: return

        DebugLog.d("unlockTrace", "[PM] setInfo pos=$ep ep=${newEp.index} h:${System.identityHashCode(currentEllatia)}->${System.identityHashCode(ellatia)} sz:${currentEllatia.userEllatia.unlockedEpisodes.size}->${ellatia.userEllatia.unlockedEpisodes.size} sameRef=${System.identityHashCode(currentEllatia) == System.identityHashCode(ellatia)}")


        val oldEpIdx = currentEllatia.userEllatia.lastEpisodeIndex
        val oldEpId = currentEllatia.userEllatia.lastEpisodeId
        val oldProgress = currentEllatia.userEllatia.lastEpisodeProgress
        if (oldEpIdx > 0 && oldProgress > 0) progressByEpisodeIndex[oldEpIdx] = oldProgress

        // Runs before currentEllatia and its episode fields change, so the snapshot still
        // describes the episode being left.
        if (oldEpIdx > 0 && oldProgress > 0) {
            syncProgressToServer()
        }

        currentEllatia = ellatia

        currentEllatia.userEllatia.ellatiaId =
            if (ellatia.id == "featured") newEp.ellatiaId else ellatia.id
        currentEllatia.userEllatia.lastEpisodeIndex = newEp.index
        currentEllatia.userEllatia.lastEpisodeId = newEp.id
        if (newEp.id != oldEpId) {
            currentEllatia.userEllatia.lastEpisodeProgress = 0L
            currentEllatia.userEllatia.lastEpisodeDuration = 0L
        }
        val subtitleCode = AppSettings.getSubtitleLanguage(newEp)
        controller?.selectSubtitleTrack(subtitleCode)
    }

    @JvmStatic
    fun pause() {
        // Cleared so that an explicit pause is not undone by a later onResume or resumeIfPending.
        pendingResume = false
        controller?.pause()
    }

    @JvmStatic
    fun play() {
        if (autoPlay) {
            pendingResume = true
            controller?.play()
        }
    }

    /**
     * One-shot: the flag is cleared whether or not play runs.
     */
    fun resumeIfPending() {
        val wasPending = pendingResume
        pendingResume = false
        if (wasPending && autoPlay) controller?.play()
    }

    /** The play/pause button of the page at index: only the current page plays, so this plays or pauses. */
    @JvmStatic
    fun setPlayWhenReady(index: Int, playWhenReady: Boolean) {
        if (playWhenReady) play() else pause()
    }

    @JvmStatic
    fun seekTo(positionMs: Long) {
        controller?.seekTo(positionMs)
    }

    /**
     * Copies userEllatia so that later onProgress writes cannot change what is saved. It skips
     * when no ellatia is set, no episode id is recorded, or the index is not above zero. Both
     * saves run on new IO coroutines, so this returns before they finish, and the surrounding try
     * does not see their exceptions.
     */
    fun syncProgressToServer() {
        if (syncInProgress) return
        if (progressSyncPaused) return
        if (!::currentEllatia.isInitialized) return
        val state = currentEllatia.userEllatia.copy()
        if (state.lastEpisodeId.isEmpty() || state.lastEpisodeIndex <= 0) return
        val isFeatured = currentEllatia.id == "featured"
        DebugLog.d("resumeTrace", "[PM→sync] ellatiaId=${state.ellatiaId} epIdx=${state.lastEpisodeIndex} progress=${state.lastEpisodeProgress} isFeatured=$isFeatured thread=${Thread.currentThread().name}")


        try {
            val targetEpisode = if (isFeatured) {
                currentEllatia.episodes.find {
                    it.index == state.lastEpisodeIndex && it.ellatiaId == state.ellatiaId
                }
            } else null
            // For the featured ellatia, the saved copy takes the matching episode's ellatia
            // details, and each field falls back to the current value when it is empty or not
            // positive.
            val mergedEllatia = if (isFeatured && targetEpisode != null) {
                currentEllatia.copy().apply {
                    id = targetEpisode.ellatiaId
                    title = (targetEpisode.ellatia?.title ?: targetEpisode.ellatiaTitle)
                        .ifEmpty { title }
                    coverUrl = targetEpisode.ellatia?.cover?.takeIf { it.isNotEmpty() }
                        ?: targetEpisode.cover.ifEmpty { coverUrl }
                    // For example, if the episode's ellatia is null and ellatiaEpisodeCount is 0,
                    // takeIf yields null and the existing episodeCount stays.
                    episodeCount = (targetEpisode.ellatia?.episodeCount ?: targetEpisode.ellatiaEpisodeCount)
                        .takeIf { it > 0 }
                        ?: episodeCount
                    introduction = (targetEpisode.ellatia?.introduction ?: targetEpisode.introduction)
                        .ifEmpty { introduction }
                    tags = (targetEpisode.ellatia?.tags ?: targetEpisode.tags)
                        .ifEmpty { tags }
                    userEllatia = state
                }
            } else {
                currentEllatia.copy().apply { userEllatia = state }
            }
            CoroutineScope(Dispatchers.IO).launch {
                Launcher.Saves.saveEllatia(mergedEllatia, isFeatured)
            }
            // Featured entries read the flag from the cached lists as 1, 0 or null; other playlets
            // use the snapshot's own value.
            val isInMyList: Int? = if (isFeatured) {
                isEllatiaInMyList(state.ellatiaId)?.let { if (it) 1 else 0 }
            } else {
                if (state.isInMyList) 1 else 0
            }
            Log.e(
                "myList",
                "[saveState] ellatiaId=${state.ellatiaId} isFeatured=$isFeatured " +
                        "isFavorite=null " +
                        "isInMyList=$isInMyList"
            )
            CoroutineScope(Dispatchers.IO).launch {
                Launcher.Cache.saveState(state, isInMyList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Positions outside the episode list are ignored. On ENDED the pager animates to the next
     * position, and only the last episode syncs immediately; without a bound pager, or with the
     * playback paused (a locked page pauses as it is reached, and may still end if it started),
     * neither step happens.
     */
    override fun onPlaybackStateChanged(index: Int, state: PlaybackState) {
        if (!::currentEllatia.isInitialized) return
        if (index !in currentEllatia.episodes.indices) return

        if (state == PlaybackState.ENDED) {
            endedEpisodes.add(index)
            viewPager?.takeIf { controller?.isPlaying == true }?.let { vp ->
                if (index < currentEllatia.episodes.size - 1) {
                    vp.setCurrentItem(index + 1, true)
                } else {
                    syncProgressToServer()
                }
            }
        }
        listeners.forEach { it.onPlaybackStateChanged(index, state) }
    }

    /**
     * Treats any play-when-ready change at a position as switching to that episode, so the
     * previous episode is synced before listeners hear of it.
     */
    override fun onPlayWhenReadyChanged(index: Int, playWhenReady: Boolean) {
        if (!::currentEllatia.isInitialized) return
        if (index !in currentEllatia.episodes.indices) return
        setEllatiaEpisode(currentEllatia, index)
        listeners.forEach { it.onPlayWhenReadyChanged(index, playWhenReady) }
    }

    /**
     * Writes the position, the duration and a play time in epoch seconds onto the live userEllatia
     * for the next sync. If lastEpisodeIndex is 5 while the callback position is 4 at 30000 ms,
     * 30000 is stored under key 5 in one map and under key 4 in the other.
     */
    override fun onProgress(index: Int, position: Long, buffered: Long, duration: Long) {
        if (!::currentEllatia.isInitialized) return
        if (index !in currentEllatia.episodes.indices) return
        currentEllatia.userEllatia.lastEpisodeProgress = position
        currentEllatia.userEllatia.lastEpisodeDuration = duration
        val currentEpisodeIndex = currentEllatia.userEllatia.lastEpisodeIndex
        if (currentEpisodeIndex > 0) progressByEpisodeIndex[currentEpisodeIndex] = position
        if (index >= 0) progressByPosition[index] = position
        currentEllatia.userEllatia.lastEpisodePlayTime = System.currentTimeMillis() / 1000
        listeners.forEach { it.onProgress(index, position, buffered, duration) }
    }

    override fun onSubtitleTrackChanged(index: Int, track: SubtitleTrack?) {
        listeners.forEach { it.onSubtitleTrackChanged(index, track) }
    }

    override fun onVideoTrackChanged(index: Int, track: VideoTrack?) {
        listeners.forEach { it.onVideoTrackChanged(index, track) }
    }

    override fun onPositionDiscontinuity(index: Int) {
    }

    override fun onPlayerError(index: Int, error: Throwable) {
        listeners.forEach { it.onPlayerError(index, error) }
    }

    /**
     * Only playing controllers are paused and marked for resume; progress is synced even when
     * nothing was playing.
     */
    fun onPause() {
        controller?.let {
            if (it.isPlaying) {
                pendingResume = true
                it.pause()
            }
        }
        DebugLog.d("resumeTrace", "[PM→onPause] calling syncProgressToServer")
        syncProgressToServer()
    }

    /**
     * Unlike resumeIfPending, this leaves pendingResume set.
     */
    fun onResume() {
        controller?.let {
            if (pendingResume && autoPlay) it.play()
        }
    }

    /**
     * Syncs first, while currentEllatia still holds the latest progress, then rebuilds the
     * controller. Listeners and currentEllatia survive, and bindViewPager must be called again to
     * attach a pager.
     */
    fun reinitialize(context: Context) {
        syncProgressToServer()

        viewPager?.let { prev ->
            pageChangeCallback?.let { prev.unregisterOnPageChangeCallback(it) }
        }
        pageChangeCallback = null
        endedEpisodes.clear()

        controller?.detach()
        controller?.release()
        controller = null
        viewPager = null

        createController(context)
    }

    /**
     * Syncs before anything is cleared. The empty Ellatia keeps currentEllatia initialized, while
     * the progress maps are left as they are.
     */
    fun release() {
        DebugLog.d("resumeTrace", "[PM→release] calling syncProgressToServer")
        DebugLog.d("unlockTrace", "[PM] release() currentEllatia RESET to empty Ellatia")
        syncProgressToServer()
        listeners.clear()

        viewPager?.let { prev ->
            pageChangeCallback?.let { prev.unregisterOnPageChangeCallback(it) }
        }
        pageChangeCallback = null
        endedEpisodes.clear()

        controller?.detach()
        controller?.release()
        controller = null
        viewPager = null
        currentEllatia = Ellatia()
    }
}
