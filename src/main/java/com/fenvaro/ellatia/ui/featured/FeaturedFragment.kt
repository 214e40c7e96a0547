/*
 * Shows a vertical, swipeable feed of featured episodes played through the shared player, and ties
 * that player to this tab and to the fragment lifecycle. Episode lists arrive through
 * cachedEpisodes or the view model's featured state. setupPlayer wraps them in a synthetic ellatia
 * with id "featured", binds it to the ViewPager2, and restores the saved page and progress. Tab
 * switches and onResume/onPause record the page and progress, then hand control to the shared
 * player, checking first that it still points at the "featured" ellatia. As a playback listener it
 * delays a buffering dialog, keeps the screen on while playing and marks episodes watched; a
 * pull-up on the last page loads more or shows a no-more footer.
 */
package com.fenvaro.ellatia.ui.featured

import account.AccountManager
import ads.InterstitialAds
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.fenvaro.tellato.PlaybackListener
import androidx.media3.fenvaro.tellato.PlaybackState
import androidx.media3.fenvaro.tellato.SubtitleTrack
import androidx.media3.fenvaro.tellato.VideoTrack
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import vip.VipManager
import app.featured.FeaturedCallbacks
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.UserEllatia
import databinding.FragmentFeaturedBinding
import app.animation.LoadingDialog
import home.HomeHost
import host.HostCallbacks
import kotlinx.coroutines.launch
import app.transition.ControllerFactory
import player.SharedPlayer
import player.SwipeAdCounter
import settings.PlaybackSettings
import kotlin.math.min

/**
 * Registered as a listener on SharedPlayer in setWidgetListener and onResume; removed in onPause
 * and onDestroyView, so callbacks stop while the fragment is paused.
 */
class FeaturedFragment : Fragment(), PlaybackListener {

    /**
     * Scoped to the activity, so the featured state and any in-flight request outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    val viewModel: FeaturedViewModel by activityViewModels()

    private var _binding: FragmentFeaturedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; methods that can run outside that window,
     * such as onTabSelected, onTabUnselected and the footer hides, check _binding first.
     */
    val binding: FragmentFeaturedBinding
        get() = _binding!!

    /**
     * Set by create; handed to the adapter and required by maybeShowSwipeAd, which returns early
     * when it is null.
     */
    var callbacks: FeaturedCallbacks? = null

    /**
     * When non-null, setupPlayer uses the adapter constructor that takes this factory.
     */
    var controllerFactory: ControllerFactory? = null

    var featuredAdapter: FeaturedVideoAdapter? = null

    private val loadingHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 300 ms after BUFFERING begins; it does nothing once the fragment is detached or the
     * activity is finishing, so the dialog never opens on a window being torn down.
     */
    private val showLoadingRunnable = Runnable {
        if (!isAdded) return@Runnable
        if (activity?.isFinishing == true) return@Runnable
        loadingDialog?.showLoading()
    }

    var loadingDialog: LoadingDialog? = null

    private var pagerCallback: ViewPager2.OnPageChangeCallback? = null
    private val pagerInteractions = PagerInteractionListener(this)
    private var pagerRecyclerView: RecyclerView? = null

    /**
     * Gates both the first-screen request in onTabSelected and the setupPlayer call in the
     * featured-state collector; it is only read in this class.
     */
    var canLoadFeatured = false // 控制是否可以加载精选数据
    var isTabActive = false   // 当前Tab是否处于活动状态
    /**
     * Set true at the end of setupPlayer; cleared by resetPagerBindings and by an error state,
     * which makes the next setupPlayer skip the progress refresh from the shared player.
     */
    var playerSetup = false   // 播放器是否已设置
    /**
     * Built by prepareFeaturedData; appendLoadedEpisodes grows its episode list in place.
     */
    private var featuredEllatia: Ellatia? = null
    var cachedEpisodes: List<Episodes>? = null

    private var footerStartY = 0f
    private var footerDragging = false
    private var retryTriggeredInGesture = false
    /**
     * Set once when the no-more footer first appears and never cleared here, so later pulls on the
     * last page go to the load-more branch.
     */
    var noMoreFooterShown = false

    // 窗口 insets 中的导航栏高度
    private var navBarHeight = 0

    // ===== 恢复用状态 =====
    var currentFeaturedPosition: Int = 0
    /**
     * Playback position in milliseconds; saved in the instance state and used as both the seek
     * target and the synthetic ellatia's lastEpisodeProgress.
     */
    var currentFeaturedProgress: Long = 0L

    /**
     * Written by the page callback; reset to idle whenever a page is selected.
     */
    var pagerScrollState = ViewPager2.SCROLL_STATE_IDLE

    // ===== 插页广告：精选 Tab 滑动计数 =====
    val swipeAdCounter = SwipeAdCounter()
    /**
     * onPageSelected can fire again for the same page, for example when setCurrentItem restores
     * it; matching this value skips the ad count.
     */
    var lastAdCountedPosition: Int = -1  // 上次计数时的位置，防重复

    // ===== 调试计时 =====
    private var costBase = System.currentTimeMillis()
    /**
     * Timestamp of when prefetched data became ready; onTabSelected reports the time since then
     * and resets it to 0, which means no timestamp.
     */
    var preloadReadyAt = 0L

    // true = 本段 loading 期间 onPlaybackStateChanged 曾到过 BUFFERING
    private var loadingBuffering = false

    /**
     * Episode ids already marked in onProgress; cleared by resetPagerBindings, so a rebuilt pager
     * can mark the same episodes again.
     */
    private val watchedMarkedInSession = mutableSetOf<String>()

    /**
     * Prints the time since costBase, e.g. base 1000 and now 1250 gives "T+250ms tag | detail";
     * with an empty detail the " | " separator is dropped too.
     */
    fun costLog(tag: String, detail: String = "") {
        val elapsed = System.currentTimeMillis() - costBase
        Log.e(TAG, "T+${elapsed}ms $tag${if (detail.isEmpty()) "" else " | $detail"}")
    }

    /**
     * Restarts the clock, so later costLog lines measure from this phase.
     */
    private fun costStart(tag: String) {
        costBase = System.currentTimeMillis()
        costLog("========== 开始计时（$tag） ==========", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root itself.
        _binding = FragmentFeaturedBinding.inflate(inflater, container, false)

        // 恢复状态
        savedInstanceState?.let {
            // Defaults apply when a key is missing: inactive tab, page 0, progress 0.
            isTabActive = it.getBoolean(KEY_IS_TAB_ACTIVE, false)
            currentFeaturedPosition = it.getInt(KEY_CURRENT_POSITION, 0)
            currentFeaturedProgress = it.getLong(KEY_CURRENT_PROGRESS, 0L)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView must run before anything that shows the loading dialog, and setWidgetListener
        // needs the binding that onCreateView created.
        costStart("onViewCreated")
        applyBottomMargin()
        initView()
        setWindow()
        initData()
        setWidgetListener()
        costLog("onViewCreated 结束（已发起登录/监听注册）", "")
    }

    private fun applyBottomMargin() {
        val bottomMarginInPx = (0 * resources.displayMetrics.density).toInt()

        binding.root.updatePadding(bottom = bottomMarginInPx)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending runnables are removed so they cannot touch the binding after it is cleared
        // below.
        loadingHandler.removeCallbacks(showLoadingRunnable)
        loadingHandler.removeCallbacks(dismissNoMoreRunnable)
        loadingDialog?.hideLoading()
        // Must run before _binding is nulled, since it reads binding.viewPager.
        resetPagerBindings()
        SharedPlayer.listeners.remove(this)
        updateKeepScreenOn(false)
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        loadingDialog?.hideLoading()
        hideFooterLoading()
        // Snapshot of where the user was, so onResume or the next setupPlayer can return there.
        currentFeaturedPosition = binding.viewPager.currentItem
        // Progress is taken only while the shared player holds the featured ellatia; otherwise its
        // progress belongs to another ellatia, so 0 is stored.
        currentFeaturedProgress = if (SharedPlayer.currentEllatia?.id == "featured") {
            SharedPlayer.currentEllatia?.userEllatia?.lastEpisodeProgress ?: 0L
        } else {
            0L
        }

        SharedPlayer.listeners.remove(this)
        updateKeepScreenOn(false)
        // Unlike onTabUnselected, this hands off whenever the player was set up, even if the
        // shared player now points at another ellatia.
        if (playerSetup) SharedPlayer.onTabUnselected()
    }

    override fun onResume() {
        super.onResume()
        SharedPlayer.addListener(this)
        costLog(
            "onResume",
            "isTabActive=$isTabActive, playerSetup=$playerSetup, sharedEllatia=${SharedPlayer.currentEllatia?.id}"
        )

        // Resuming with an inactive tab runs the full selection path, which also marks the tab
        // active.
        if (!isTabActive) {
            onTabSelected()
            return
        }
        // Another screen has repointed the shared player, so the feed is rebuilt from
        // cachedEpisodes; with no cache nothing happens.
        if (playerSetup && SharedPlayer.currentEllatia?.id != "featured") {
            cachedEpisodes?.let {
                costLog("onResume: 播放器指向别的剧，重建播放器", "episodes=${it.size}")
                setupPlayer(it)
            }
            return
        }
        if (playerSetup) SharedPlayer.onTabSelected()
    }

    /**
     * Called for each newly selected page. Every second call goes on to the ad checks, e.g. count
     * 0 becomes 1 and returns, then 1 becomes 2 and resets to 0. The counter is reset even when a
     * later check skips the ad.
     */
    fun maybeShowSwipeAd() {
        if (view == null || !isTabActive) return
        swipeAdCounter.count++
        if (swipeAdCounter.count < 2) return
        swipeAdCounter.count = 0

        // 正在看解锁弹窗时不触发
        if (SharedPlayer.isUnlockDialogShowing) {
            Log.d("SwipeAd", "精选页：解锁提示框展示中，跳过插页广告"); return
        }

        if (!SharedPlayer.isPlayable) {
            Log.d("SwipeAd", "精选页：当前不可播，跳过插页广告")
            return
        }
        val cb = callbacks ?: return
        Log.d("SwipeAd", "精选页：触发插页广告")
        // Records whether playback was running before the pause, for the shared player's later
        // use.
        SharedPlayer.wasPlayingBeforeAd = SharedPlayer.controller?.isPlaying() ?: false
        SharedPlayer.controller?.pause()
        // 广告关闭后，若仍在精选 Tab 则恢复播放
        val onAdClosed: () -> Unit = {
            view?.post {
                // Posted through the view; if the view is gone the post is skipped, and playback
                // resumes only if this tab is still selected.
                if (isTabActive) SharedPlayer.resume()
            }
        }

        var shown = false
        // Requires the callbacks to be a HostCallbacks whose target is a HomeHost; any other type
        // throws ClassCastException here.
        val activity = ((cb as HostCallbacks).target as HomeHost).activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            // VIP 用户不展示广告
            if (VipManager.instance.isVip()) {
                Log.d("SwipeAd", "精选页：VIP 用户，跳过插页广告")
            } else {
                // show reports whether the ad was displayed; when it was, onAdClosed later decides
                // whether to resume.
                shown = InterstitialAds.show(activity, onAdClosed)
            }
        }
        Log.d("SwipeAd", "精选页：宿主返回 shown=$shown")
        // 只有没展示插屏广告时才恢复播放，广告展示期间播放器保持暂停
        if (!shown) SharedPlayer.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These are the three values that onCreateView reads back.
        outState.putBoolean(KEY_IS_TAB_ACTIVE, isTabActive)
        outState.putInt(KEY_CURRENT_POSITION, currentFeaturedPosition)
        outState.putLong(KEY_CURRENT_PROGRESS, currentFeaturedProgress)
    }

    // ============ Tab生命周期 =============

    fun onTabSelected() {
        // isTabActive is set before the binding check, so a selection made before the view exists
        // is remembered, and the featured-state collector sets up the player once data arrives.
        costStart("onTabSelected 切到精选 Tab")
        isTabActive = true
        if (_binding == null) {
            costLog("onTabSelected: view 未创建，等 onViewCreated 补上", "")
            return
        }

        // 已有缓存数据时直接设置播放器
        val episodes = cachedEpisodes
        // No cached list means the prefetch failed or is still running; in both cases this path
        // ends without setting up the player.
        if (episodes == null) {
            // 如果正在预取，不要重复触发 ViewModel 的加载。
            val state = viewModel.featuredState.value
            if (state.isInitialLoading) {
                costLog("onTabSelected: 预取请求仍在进行中，不重复请求", "数据到达后自动 setupPlayer")
            } else {
                costLog("onTabSelected: 无缓存数据（预取未成功），重发首屏请求", "canLoadFeatured=$canLoadFeatured")
            }

            // 可加载且没有进行中的请求时，显示加载动画并发起首屏请求
            if (canLoadFeatured) {
                // Swaps to the loading animation and starts a new request only when none is in
                // flight, so a running prefetch is never duplicated.
                if (!state.isInitialLoading) {
                    binding.emptyLayout.root.visibility = View.GONE
                    binding.viewPager.visibility = View.GONE
                    binding.loParent.root.visibility = View.VISIBLE
                    binding.loParent.lottieLoading.playAnimation()
                    costLog("触发 loadFeaturedEpisodes（发起首屏请求）", "")
                    viewModel.loadFeaturedEpisodes()
                }
            }
            // setupPlayer follows later from the featured-state collector once episodes arrive.
            return
        }

        // 播放器仍指向精选数据时直接恢复播放
        if (playerSetup &&
            SharedPlayer.currentEllatia?.id == "featured"
        ) {
            // Fast path: the pager and player already hold the featured ellatia, so only playback
            // control is handed back.
            costLog("onTabSelected: 播放器已就绪，直接 onResume", "")
            SharedPlayer.onTabSelected()
            return
        }

        // Null when no prefetch timestamp was recorded, which leaves the detail text without the
        // timing suffix.
        val preloadCost = if (preloadReadyAt > 0) System.currentTimeMillis() - preloadReadyAt else null
        preloadReadyAt = 0L
        costLog(
            "onTabSelected: 命中预取缓存，直接 setupPlayer（不重新请求）",
            "episodes=${episodes.size}${preloadCost?.let { ", 预取数据已在 ${it}ms 前就绪" } ?: ""}"
        )
        // Cached data exists but the player is not set up or points at another ellatia, so the
        // feed is rebuilt without a new request.
        setupPlayer(episodes)
    }

    fun onTabUnselected() {
        costLog("onTabUnselected 离开精选 Tab", "")
        // Cleared even without a view, so a later onResume re-enters onTabSelected.
        isTabActive = false
        if (_binding == null) return
        loadingDialog?.hideLoading()
        hideFooterLoading()
        currentFeaturedPosition = binding.viewPager.currentItem
        currentFeaturedProgress = if (SharedPlayer.currentEllatia?.id == "featured") {
            SharedPlayer.currentEllatia?.userEllatia?.lastEpisodeProgress ?: 0L
        } else {
            0L
        }
        // Releases playback only while the shared player still holds the featured ellatia, leaving
        // another screen's ellatia untouched.
        if (playerSetup && SharedPlayer.currentEllatia?.id == "featured") SharedPlayer.onTabUnselected()
    }

    // ========= 私有方法 ========
    private fun initData() {
        Log.e("featured", "ensureGuestLogin")
        costLog("调用 ensureGuestLogin", "isLogin=${AccountManager.isLogin()}")
        // Login is started before the collectors below are registered; its result is not awaited
        // here.
        viewModel.ensureGuestLogin()
        Log.e("featured", "had login")
        // The login state gates the first request; the featured state fills the pager.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectSessionState(this@FeaturedFragment) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectFeaturedState(this@FeaturedFragment) }
        }

        // 监听服务端预期返回数量
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs while the view is at least CREATED; only positive batch sizes trigger a sort
            // computation.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.expectedFirstBatchSize.collect { expected ->
                    if (expected > 0) {
                        computeAndSetSortOrder(expected)
                    }
                }
            }
        }
    }

    /**
     * 按缓存末尾 expectedSize 集的观看进度，计算剧集排序并标记已看集数。
     */
    fun computeAndSetSortOrder(expectedSize: Int) {
        // Needs the cache and a size between 1 and the cache length; other values return without
        // changes.
        val episodes = cachedEpisodes ?: return
        if (expectedSize <= 0 || expectedSize > episodes.size) return

        // 取缓存末尾的 expectedSize 条
        val watchedBatch = episodes.takeLast(expectedSize)

        // 按剧累加各集的观看进度
        val batchStartOffset = episodes.size - watchedBatch.size
        // Progress is looked up by absolute position. E.g. 10 cached, expected 4: the batch covers
        // positions 6 to 9, offset 6. If ellatia A has 3000 and 4000 ms and B has 6000 ms, A
        // totals 7000 and comes first, and only the 6000 ms episode passes the 5000 ms watch
        // threshold.
        val intervalMap = mutableMapOf<String, Long>()
        for ((i, ep) in watchedBatch.withIndex()) {
            val progress = SharedPlayer.episodeProgress[batchStartOffset + i] ?: 0L
            intervalMap[ep.ellatiaId] = (intervalMap[ep.ellatiaId] ?: 0L) + progress
            if (progress >= WATCH_THRESHOLD_MS && ep.ellatiaId.isNotEmpty()) {
                Log.e(TAG, "computeAndSetSortOrder: marked watched episodeId=${ep.id}, progress=$progress")
                viewModel.markEpisodeWatched(ep.id)
            }
        }

        // The sort is stable, so playlets with equal totals keep the order they first appeared in
        // the batch.
        val sortedByInterval = intervalMap.entries
            .sortedByDescending { it.value }
            .map { it.key }
        if (sortedByInterval.isNotEmpty()) {
            viewModel.setEllatiaSortOrder(sortedByInterval)
        }
    }

    /**
     * Must be called with a non-empty list, since the position clamp below uses its last index.
     */
    fun setupPlayer(episodes: List<Episodes>) {
        // 播放器已设置过时，从共享播放器记录的进度恢复
        if (playerSetup) {
            val currentEllatia = SharedPlayer.currentEllatia
            val ep = episodes.getOrNull(currentFeaturedPosition)
            // The shared player's saved progress is used only while it still plays the ellatia
            // that the episode at the saved page belongs to, and only when that progress is above
            // 0.
            if (currentEllatia != null && ep != null && currentEllatia.id == ep.ellatiaId) {
                val savedProgress = SharedPlayer.progressByIndex[ep.index] ?: 0L
                if (savedProgress > 0) {
                    currentFeaturedProgress = savedProgress
                }
            }
        }

        // 构造临时 Ellatia
        prepareFeaturedData(episodes)
        // prepareFeaturedData always assigns the field, so this return is only a null guard.
        val ellatia = featuredEllatia ?: return

        val t1 = System.currentTimeMillis()
        // The player core is created fresh only the first time; otherwise reinitPlayer replaces it
        // on the existing shared player.
        if (!playerSetup && SharedPlayer.controller == null) {
            SharedPlayer.init(requireContext())
            costLog(
                "setupPlayer: initPlayer（首次创建播放内核）",
                "cost=${System.currentTimeMillis() - t1}ms"
            )
        } else {
            SharedPlayer.reinitPlayer(requireContext())
            costLog(
                "setupPlayer: recreateController（含 release+创建内核）",
                "cost=${System.currentTimeMillis() - t1}ms"
            )
        }

        val t2 = System.currentTimeMillis()
        val speed = PlaybackSettings.getSpeed()
        SharedPlayer.setPlaybackSpeed(speed)
        SharedPlayer.setquality(PlaybackSettings.getQuality())
        SharedPlayer.setCurrentEllatia(ellatia)
        // maybeShowSwipeAd checks this flag before showing an ad.
        SharedPlayer.isPlayable = true
        costLog("setupPlayer: speed/quality/setCurrentEllatia", "cost=${System.currentTimeMillis() - t2}ms")

        // 首帧绘制前暂停进度同步
        SharedPlayer.progressSyncPaused = true

        // 绑定 ViewPager 数据源
        val t3 = System.currentTimeMillis()
        // The old adapter is detached first, so the pager holds no adapter while the shared player
        // is attached to the new ellatia.
        binding.viewPager.adapter = null
        SharedPlayer.attachViewPager(binding.viewPager, ellatia)
        costLog("setupPlayer: attachViewPager（绑定数据源）", "cost=${System.currentTimeMillis() - t3}ms")

        // 创建 Adapter
        val t4 = System.currentTimeMillis()
        featuredAdapter = if (controllerFactory != null) {
            FeaturedVideoAdapter(ellatia, callbacks, controllerFactory!!)
        } else {
            FeaturedVideoAdapter(ellatia, callbacks)
        }

        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Keeps three pages bound on each side of the current one, so nearby episodes are
            // prepared before a swipe.
            offscreenPageLimit = 3
            adapter = featuredAdapter
        }
        // Set before the page and seek are restored, so callbacks triggered by setCurrentItem
        // already see a set-up player.
        playerSetup = true
        costLog("setupPlayer: 创建 adapter + setAdapter（触发 bind）", "cost=${System.currentTimeMillis() - t4}ms")

        // 恢复集数和播放进度
        val t5 = System.currentTimeMillis()
        // Clamps a stale page to the list, e.g. saved page 12 with 10 episodes goes to page 9.
        val targetPosition = currentFeaturedPosition.coerceIn(0, episodes.lastIndex)
        binding.viewPager.setCurrentItem(targetPosition, false)
        // The page is selected without animation before the seek, so the seek applies to the
        // restored episode.
        SharedPlayer.seekTo(currentFeaturedProgress)
        setupPagerInteractions()
        costLog(
            "setupPlayer: setCurrentItem/seekTo/setupPagerInteractions",
            "cost=${System.currentTimeMillis() - t5}ms, targetPosition=$targetPosition, seekTo=${currentFeaturedProgress}ms"
        )
        // 首帧绘制后恢复进度同步
        binding.viewPager.post {
            // Runs after the pager has handled the layout queued above, so progress syncing
            // resumes only once the restored page is laid out.
            costLog("setupPlayer: post 回调（resumeProgressSync，UI 已绘制一帧）")
            SharedPlayer.progressSyncPaused = false
        }
    }

    private fun prepareFeaturedData(episodes: List<Episodes>) {
        // A mutable copy, so appendLoadedEpisodes can later add to ellatia.episodes in place.
        val localEpisodes = episodes.toMutableList()

        val ellatia = Ellatia()
        ellatia.id = "featured"
        // Title falls back from the first episode's ellatia title to its ellatiaTitle to the
        // string resource; an empty result also falls back to the resource.
        ellatia.title = (localEpisodes.firstOrNull()?.let { it.ellatia?.title ?: it.ellatiaTitle }
            ?: getString(R.string.featured_title)).ifEmpty {
            getString(R.string.featured_title)
        }
        ellatia.episodes = localEpisodes
        val userEllatia = UserEllatia()
        userEllatia.ellatiaId = "featured"
        userEllatia.lastEpisodeProgress = currentFeaturedProgress
        // Every episode index is listed as unlocked, so the synthetic ellatia never gates
        // playback.
        userEllatia.unlockedEpisodes = localEpisodes.map { it.index }.toMutableList() // 精选数据都是已解锁的
        ellatia.userEllatia = userEllatia
        featuredEllatia = ellatia
    }

    fun resetPagerBindings() {
        // Undoes setupPagerInteractions and setupPlayer, so the next setupPlayer starts from a
        // pager with no callbacks, touch hooks or adapter.
        pagerCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pagerCallback = null
        binding.viewPager.unregisterOnPageChangeCallback(pagerInteractions)
        pagerRecyclerView?.setOnTouchListener(null)
        pagerRecyclerView?.removeOnItemTouchListener(pagerItemTouchListener)
        pagerRecyclerView = null
        binding.viewPager.adapter = null
        featuredAdapter = null
        featuredEllatia = null
        playerSetup = false
        watchedMarkedInSession.clear()
    }

    private fun setupPagerInteractions() {
        // The previous callback is removed first, so repeated setupPlayer calls never stack page
        // callbacks.
        pagerCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pagerCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                pagerScrollState = state
            }

            override fun onPageSelected(position: Int) {
                // Uses the whole cache length as the batch size, so every cached episode is
                // counted in the sort.
                computeAndSetSortOrder(cachedEpisodes?.size ?: 0)

                currentFeaturedPosition = position
                pagerScrollState = ViewPager2.SCROLL_STATE_IDLE
                // Records the position before counting, so only the first selection of each page
                // counts toward an ad.
                if (position == lastAdCountedPosition) return
                lastAdCountedPosition = position
                maybeShowSwipeAd()
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pagerCallback!!)
        // Marks pages watched and asks for the next batch near the end.
        binding.viewPager.unregisterOnPageChangeCallback(pagerInteractions)
        binding.viewPager.registerOnPageChangeCallback(pagerInteractions)

        // ViewPager2 keeps its RecyclerView as the first child; if it is not one, the footer
        // gesture handling is not installed.
        val child = binding.viewPager.getChildAt(0) as? RecyclerView ?: return
        pagerRecyclerView = child.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Returns false so the pager still receives and scrolls with every event; the handler
            // only observes them.
            setOnTouchListener { _, event ->
                handlePagerOverScroll(event)
                false
            }
            // Removed before adding, so a repeated setup leaves exactly one registration.
            removeOnItemTouchListener(pagerItemTouchListener)
            addOnItemTouchListener(pagerItemTouchListener)
        }
    }

    // ========= 页脚 =========
    fun showNoMoreFooter() {
        // A pending auto-dismiss is cancelled first, so the new footer gets its full 5 seconds.
        loadingHandler.removeCallbacks(dismissNoMoreRunnable)
        with(binding) {
            footerLoadingView.visibility = View.GONE
            footerLoadingView.cancelAnimation()
            footerLoadingText.text = getString(R.string.featured_no_more_footer)
            // Alpha and offset are reset because the load-more branch may have left them faded or
            // shifted.
            footerLoadingContainer.visibility = View.VISIBLE
            footerLoadingContainer.alpha = 1f
            footerLoadingContainer.translationY = 0f
            // 5 秒后自动消失
            loadingHandler.postDelayed(dismissNoMoreRunnable, 5000)
        }
    }

    fun hideNoMoreFooter() {
        // Can run from the delayed runnable after the view is gone, hence the guard.
        if (_binding == null) return
        loadingHandler.removeCallbacks(dismissNoMoreRunnable)
        binding.footerLoadingContainer.visibility = View.GONE
    }

    private fun showFooterLoading() {
        // The no-more dismiss is cancelled so it cannot hide the loading footer shown here.
        loadingHandler.removeCallbacks(dismissNoMoreRunnable)
        with(binding) {
            footerLoadingView.visibility = View.VISIBLE
            footerLoadingView.playAnimation()
            footerLoadingText.text = getString(R.string.featured_loading_more)
            footerLoadingContainer.visibility = View.VISIBLE
        }
    }

    fun hideFooterLoading() {
        if (_binding == null) return
        binding.viewPager.translationY = 0f
        // Cancels any running 180 ms release animation so it cannot move the container after the
        // reset.
        binding.footerLoadingContainer.animate().cancel()
        binding.footerLoadingContainer.translationY = 0f
        binding.footerLoadingContainer.alpha = 1f
        binding.footerLoadingContainer.visibility = View.GONE
        binding.footerLoadingView.cancelAnimation()
    }

    private fun initView() {
        // Created once per fragment instance and kept across view rebuilds.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext(), 4)
        }
    }

    /**
     * Resets the gesture state on each new touch and never intercepts, so the pager's own
     * scrolling is unaffected.
     */
    private val pagerItemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    footerStartY = e.rawY
                    footerDragging = false
                    retryTriggeredInGesture = false
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> footerDragging = false
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    /**
     * Posted by showNoMoreFooter and removed by each footer method and onDestroyView.
     */
    private val dismissNoMoreRunnable = Runnable { hideNoMoreFooter() }

    private fun handlePagerOverScroll(event: MotionEvent) {
        val state = viewModel.featuredState.value
        val itemCount = featuredAdapter?.itemCount ?: 0
        // -1 marks an empty adapter, so onLastPage is false and the pull gestures do nothing.
        val lastPosition = if (itemCount > 0) itemCount - 1 else -1
        val onLastPage =
            lastPosition != -1 && binding.viewPager.currentItem >= lastPosition

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                footerStartY = event.rawY
                footerDragging = false
                retryTriggeredInGesture = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!onLastPage) return
                // Positive when the finger moves up from where it went down; downward drags are
                // ignored.
                val pullUp = footerStartY - event.rawY
                if (pullUp <= 0f) return

                when {
                    // 没有更多且尚未提示过，显示“没有更多”页脚
                    !state.hasMore && !noMoreFooterShown -> {
                        noMoreFooterShown = true
                        footerDragging = true
                        showNoMoreFooter()
                        // The shift is capped at 80 px, e.g. a 300 px pull gives 96, which is
                        // capped to 80; the footer moves 40% of the pager's shift.
                        val footerOffset = min(80f, pullUp * 0.32f)
                        binding.viewPager.translationY = -footerOffset
                        binding.footerLoadingContainer.translationY = -footerOffset * 0.4f
                    }
                    // 加载更多
                    else -> {
                        // Requests the next batch at most once per gesture and never while a load
                        // is running.
                        if (!(state.isLoadingMore || retryTriggeredInGesture)) {
                            retryTriggeredInGesture = true
                            viewModel.loadNextBatch()
                        }
                        footerDragging = true
                        showFooterLoading()
                        // E.g. a 200 px pull gives 64 px: the pager moves up 64, the footer moves
                        // up 25.6, and alpha becomes 0.35 + 0.533 = 0.883; the shift caps at 120
                        // px, where alpha reaches 1.
                        val footerOffset = min(120f, pullUp * 0.32f)
                        binding.viewPager.translationY = -footerOffset
                        binding.footerLoadingContainer.translationY = -footerOffset * 0.4f
                        binding.footerLoadingContainer.alpha = (0.35f + footerOffset / 120f).coerceAtMost(1f)
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                footerStartY = 0f
                footerDragging = false
                binding.viewPager.animate().translationY(0f).setDuration(180).start()
                binding.footerLoadingContainer.animate().translationY(0f).setDuration(180).start()
                // The footer stays while a load is running or while the no-more text is shown;
                // the no-more text then hides itself after 5 seconds.
                if (!state.isLoadingMore && (state.hasMore || binding.footerLoadingView.visibility == View.VISIBLE)) hideFooterLoading()
            }
        }
    }

    private fun setWidgetListener() {
        // Also added in onResume, since onPause removes it.
        SharedPlayer.addListener(this)

        // 监听精选数据状态
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.featuredState.collect {
                    // Emissions can arrive while the view is being torn down; they are dropped
                    // then.
                    if (_binding == null) return@collect
                    if (it.error != null) {
                        // 显示空布局
                        binding.emptyLayout.root.visibility = View.VISIBLE
                        // 隐藏视频播放布局
                        binding.viewPager.visibility = View.GONE
                        // 停止播放动画
                        binding.loParent.lottieLoading.pauseAnimation()
                        // 隐藏加载动画框
                        binding.loParent.root.visibility = View.GONE

                        // Cleared so the next setupPlayer does not refresh progress from the
                        // shared player.
                        playerSetup = false
                        return@collect
                    }

                    if (it.featuredEpisodes.isNotEmpty()) {
                        val t7 = System.currentTimeMillis()
                        // 停止播放动画
                        binding.loParent.lottieLoading.pauseAnimation()
                        // 隐藏加载动画框
                        binding.loParent.root.visibility = View.GONE
                        // 显示视频播放布局
                        binding.viewPager.visibility = View.VISIBLE
                        costLog(
                            "collect featuredState: 收到 ${it.featuredEpisodes.size} 条，进入 setupPlayer",
                            "cost=${System.currentTimeMillis() - t7}ms"
                        )
                        // 只有允许加载且初始加载结束后才设置播放器
                        if (canLoadFeatured && !it.isInitialLoading && isTabActive) {
                            if (playerSetup && featuredEllatia != null && SharedPlayer.currentEllatia?.id == "featured") {
                                appendLoadedEpisodes(it.featuredEpisodes)
                            } else {
                                setupPlayer(it.featuredEpisodes)
                            }
                        }
                    }
                }
            }
        }

        // 点击重试按钮重新加载
        binding.emptyLayout.btnRetry.setOnClickListener { viewModel.loadFeaturedEpisodes() }

        // 监听播放速度和分辨率变化事件
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Forwards each new speed and quality setting to the shared player.
                PlaybackSettings.addSpeedChangeListener { _, newSpeed ->
                    SharedPlayer.setPlaybackSpeed(newSpeed)
                }

                PlaybackSettings.addQualityChangeListener { _, newQuality, _ ->
                    SharedPlayer.setquality(newQuality)
                }
            }
        }
    }

    private fun setWindow() {
        // Records the navigation bar's bottom inset and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            insets
        }
    }

    private fun updateKeepScreenOn(keep: Boolean) {
        // Does nothing when the fragment has no activity.
        activity?.window?.apply {
            if (keep) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPlayWhenReadyChanged(position: Int, playWhenReady: Boolean) {
        costLog("回调: onPlayWhenReadyChanged", "position=$position, playWhenReady=$playWhenReady")
        // Keeps the screen on exactly while the player intends to play.
        updateKeepScreenOn(playWhenReady)
    }

    override fun onPlaybackStateChanged(position: Int, state: PlaybackState) {
        costLog("回调: onPlaybackStateChanged", "position=$position, state=$state")
        when (state) {
            PlaybackState.BUFFERING -> {
                // One post per buffering stretch; stalls shorter than 300 ms never show the
                // dialog.
                if (!loadingBuffering) {
                    loadingBuffering = true
                    loadingHandler.postDelayed(showLoadingRunnable, 300)
                }
            }

            PlaybackState.READY, PlaybackState.IDLE, PlaybackState.ENDED -> {
                // Any settled state ends the stretch, cancels a pending show and hides an open
                // dialog.
                loadingBuffering = false
                loadingHandler.removeCallbacks(showLoadingRunnable)
                loadingDialog?.hideLoading()
            }
        }
    }

    override fun onPlayerError(position: Int, error: Throwable) {
        // Goes through binding.root, so the binding must still exist when an error is reported.
        binding.root.post {
            loadingDialog?.hideLoading()
        }
    }

    override fun onPositionDiscontinuity(position: Int) {}

    override fun onProgress(
        position: Int,
        currentPosition: Long,
        duration: Long,
        bufferedPosition: Long
    ) {
        // Progress from other screens is ignored while this tab is inactive.
        if (!isTabActive) return
        val ep = cachedEpisodes?.getOrNull(position) ?: return
        // 播放超过阈值即标记为已看，每集在本次会话中只标记一次
        if (currentPosition >= WATCH_THRESHOLD_MS
            && ep.id !in watchedMarkedInSession
            && ep.ellatiaId.isNotEmpty()
        ) {
            watchedMarkedInSession.add(ep.id)
            Log.e(
                TAG,
                "onProgress: marked watched episodeId=${ep.id}, progress=$currentPosition, position=$position"
            )
            viewModel.markEpisodeWatched(ep.id)
        }
    }

    override fun onSubtitleTrackChanged(position: Int, track: SubtitleTrack) {
        // 字幕轨道变化 - 当前实现中不需要特殊处理
    }

    override fun onVideoTrackChanged(position: Int, track: VideoTrack) {
        // 视频轨道变化 - 当前实现中不需要特殊处理
    }

    // 增量追加新加载的集数
    fun appendLoadedEpisodes(incoming: List<Episodes>) {
        // Expects the full list, not just the new part. E.g. 10 existing and 15 incoming gives a
        // delta of positions 10 to 14, insertStart 10, and a notify for 5 items; a list that is
        // not longer does nothing.
        val ellatia = featuredEllatia ?: return
        // prepareFeaturedData stores a mutable list, so the adapter sees the added episodes
        // without a new adapter.
        val existing = ellatia.episodes as? MutableList<Episodes> ?: return
        if (incoming.size <= existing.size) return
        val delta = incoming.subList(existing.size, incoming.size)
        val insertStart = existing.size
        existing.addAll(delta)
        // 新追加的集数同步加入已解锁列表
        val currentUnlocked = ellatia.userEllatia.unlockedEpisodes
        // New indexes are merged without duplicates, so repeated appends keep every episode
        // unlocked.
        val merged = (currentUnlocked + delta.map { it.index }).distinct()
        ellatia.userEllatia.setUnlockedEpisodesChecked(merged, "[Featured] addMore")

        featuredAdapter?.notifyItemRangeInserted(insertStart, delta.size)
        Log.e(
            TAG,
            "appendLoadedEpisodes: 增量追加 ${delta.size} 条, insertStart=$insertStart, 现在共 ${existing.size} 条"
        )
    }

    companion object {
        private const val KEY_IS_TAB_ACTIVE = "key_is_tab_active"
        private const val KEY_CURRENT_POSITION = "key_current_position"
        private const val KEY_CURRENT_PROGRESS = "key_current_progress"
        private const val TAG = "FeaturedCost"
        /**
         * Playback at or past 5 seconds counts as watched in both onProgress and
         * computeAndSetSortOrder.
         */
        private const val WATCH_THRESHOLD_MS = 5000L

        /** The empty layout's retry button (app.player.ui.ClickHandler kind 8): loads the featured list again. */
        @JvmStatic
        fun onLoadFeaturedClick(fragment: FeaturedFragment, view: View) = fragment.viewModel.loadFeaturedEpisodes()

        @JvmStatic
        fun create(callbacks: FeaturedCallbacks? = null): FeaturedFragment {
            // Callbacks are held in a field, not in arguments, so a fragment recreated by the
            // framework has null callbacks until they are set again.
            val fragment = FeaturedFragment()
            fragment.callbacks = callbacks
            return fragment
        }

        /**
         * 把精选 Fragment 立即放进指定容器并切到精选 Tab。
         * 用法：FeaturedFragment.install(activity, R.id.container_id, callbacks)
         */
        @JvmStatic
        fun install(activity: FragmentActivity, containerId: Int, callbacks: FeaturedCallbacks? = null): FeaturedFragment {
            val fragment = create(callbacks)
            // commitNow runs synchronously, so the view already exists when onTabSelected runs and
            // it can start setup at once.
            activity.supportFragmentManager.commitNow {
                replace(containerId, fragment)
            }
            fragment.onTabSelected()
            return fragment
        }
    }
}
