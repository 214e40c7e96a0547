/*
 * Plays a paged list of episodes on a fixed pool of players and pooled video surfaces. Each pool
 * entry forms a lane that is rebound to whichever page positions lie nearest the current one. The
 * constructor builds the shared disk cache, an HLS source factory, the render thread and surface
 * pool, one player per surface, and a preload manager that prepares media items for positions
 * around the current page. After attach() supplies a pager and an episode source, each page change
 * goes through onCurrentPositionChanged, which widens the preload window, saves positions,
 * reassigns lanes, plays only the current lane and moves surfaces into the containers registered
 * by attachPlayer.
 */
package androidx.media3.fenvaro.tellato;

import tellato.playback.TellaToAction;
import tellato.playback.TellaToPlayerListener;
import tellato.playback.SubtitleViewStyle;

import media.player.CacheAwareRetryPolicy;
import media.player.CachingDataSourceFactory;
import media.player.CachingHlsMediaSourceFactory;
import media.player.EpisodeKeyCache;
import media.player.FlaggedBase;
import media.player.LanePlayerManager;
import media.player.LaneStateHolder;
import media.player.SharedRegistry;
import media.player.TellaToLoadControl;
import media.player.TellaToRendererFactory;

import metrics.PlayerTracker;

import subtitle.render.EglLifecycleAction;
import subtitle.render.Media3SubtitleView;
import subtitle.render.RenderConfig;
import subtitle.render.RenderTask;
import subtitle.render.RenderThread;
import subtitle.render.RendererEntry;
import subtitle.render.RendererListener;
import subtitle.render.RenderTextureView;
import subtitle.render.SubtitleLayout;
import subtitle.render.SubtitleRenderer;
import subtitle.render.VideoSurfaceRenderer;

import lane.DistanceComparator;
import lane.LaneAssignment;
import lane.LaneManager;
import lane.LanePlan;
import lane.LaneSlot;
import lane.LaneState;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.ParserException;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TellaToController {

   private static final long PROGRESS_INTERVAL_MS = 250L;
   private static final String TAG = "TellaToController";
   private static final int MAX_RECOVERY_ATTEMPTS = 2;

   private final Context appContext;
   public final MetricsReporter metricsReporter;
   /**
    * Number of positions on each side of the current page that the preload window covers, before
    * the extra margin of 2 that extendPreloadWindow adds. onLaneRebound also uses it to tag a load
    * as LOADED or CACHED.
    */
   private final int preloadRange;
   private final String defaultSubtitleLanguage;
   /**
    * Video track id that resolveVideoTrack matches until selectVideoTrack sets an explicit
    * preference. A null or unmatched id falls back to the middle track.
    */
   private final String defaultVideoQuality;
   /**
    * When false, onCurrentPositionChanged rewinds idle lanes and laneStartPosition returns 0, so
    * saved positions are not used for lane binding on page changes.
    */
   private final boolean resumePlaybackPosition;

   /**
    * Holds decoded DRM keys. ensurePositionReady fills it, reloadPosition drops one key URI so the
    * key is decoded again, and release empties it under its lock.
    */
   private final EpisodeKeyCache drmKeyStore;
   private final RenderThread renderThread;
   /**
    * Shared with every other controller built on the same absolute cache directory through
    * CacheRegistry, so removeAllCachedResources affects those controllers as well.
    */
   private final SimpleCache cache;

   private final RenderConfig surfaceViewPool;
   /**
    * Its currentPosition is kept equal to lastKnownPosition on every page change and on every
    * quality rebuild.
    */
   private final FlaggedBase preloadStatusControl;
   private final CachingDataSourceFactory dataSourceFactory;
   private final CacheAwareRetryPolicy loadErrorHandlingPolicy;
   private final MediaSource.Factory hlsFactory;
   private final LanePlayerManager playerPool;
   private final HandlerThread playbackThread;
   /**
    * Keeps one preload task per media item, keyed by the MediaItem stored in
    * positionToMediaItem. reloadPosition and rebuildPreloadForQualityChange update both together.
    */
   private final DefaultPreloadManager preloadManager;
   /**
    * Indexed by lane index, in the same order as lanes. release() removes each forwarder from the
    * player of that lane.
    */
   private final List<TellaToPlayerListener> playbackForwarders;

   /**
    * One LaneState per pooled surface, in pool order. The code uses the list index as the lane
    * index when it reads trackers, playbackForwarders and the surface pool entries.
    */
   private final List<LaneState> lanes;
   private final LaneManager laneManager;
   /**
    * The lanes map holds page position to registered container, and the pending map holds
    * container back to position. attachPlayer and detachPlayer keep the two maps mirrored
    * one-to-one.
    */
   private final LaneStateHolder slotRegistry;
   /**
    * Last saved playback position in ms for each episode id. startPositionForPosition reads it
    * when a lane is bound again to that episode.
    */
   private final Map<String, Long> episodePositions;
   /**
    * Media item built for each page position. A key being present means ensurePositionReady has
    * already run for that position, so the position is never prepared twice. The map is cleared on
    * quality change and on release.
    */
   private final Map<Integer, MediaItem> positionToMediaItem;
   private float currentPlaybackSpeed;

   /**
    * Copy-on-write, so each dispatch loop iterates over a snapshot and a listener may add or
    * remove listeners from inside a callback.
    */
   public final CopyOnWriteArrayList<PlaybackListener> playbackListeners;
   public final Handler mainHandler;
   private final Runnable progressPoller;
   private final List<PlayerTracker> trackers;

   /**
    * Page position last passed to onCurrentPositionChanged, starting at 0. currentLane(), the
    * track queries and progress dispatch all find the current episode through it.
    */
   public int lastKnownPosition;

   /**
    * Set while the progress poller is posted, so that startProgressPolling never posts it twice.
    */
   public boolean progressPolling;

   /**
    * Created lazily by clearCache and shut down by release, which then sets it back to null.
    */
   private ExecutorService cacheCleanupExecutor;

   public ViewPager2 viewPager;
   public EpisodeSource episodeSource;
   /**
    * Per-episode entries keyed by episode id. invalidateEpisode and retryCurrent drop the entry
    * for the episode they reload, and release clears them all.
    */
   public final Map<String, Integer> recoveryAttempts;
   private ViewPager2.OnPageChangeCallback pageChangeCallback;
   /**
    * Ids last sent to listeners. The dispatch methods compare against them to suppress repeated
    * callbacks.
    */
   private String lastReportedSubtitleId;
   private String lastReportedVideoTrackId;
   private String videoQualityPreference;
   /**
    * The flag separates an explicit choice from no choice, so an explicit null still overrides
    * defaultVideoQuality.
    */
   private boolean videoQualityPreferenceSet;
   private String subtitlePreferenceLanguage;
   /**
    * Same pattern as the video preference: selectSubtitleTrack(null) sets the flag with a null
    * language, which turns subtitles off even when defaultSubtitleLanguage is set.
    */
   private boolean subtitlePreferenceSet;
   public boolean released;

   /**
    * The trailing marker is ignored. Builder.build passes null for it, and every other argument
    * goes unchanged to the private constructor.
    */
   public TellaToController(Context context, File cacheDir, long cacheSizeBytes, OkHttpClient okHttpClient, MetricsReporter reporter, 
                               VideoEffect effect, int drmKeyStoreSize, int preloadRange, int playerPoolSize, float defaultAspectRatio, String defaultSubtitleLanguage, SubtitleStyle style, 
                               SubtitleViewStyle subtitleViewStyle, String defaultVideoQuality, boolean resumePlaybackPosition, Object marker) {
      this(context, cacheDir, cacheSizeBytes, okHttpClient, reporter, effect, drmKeyStoreSize, preloadRange, playerPoolSize, defaultAspectRatio, defaultSubtitleLanguage, style, subtitleViewStyle, defaultVideoQuality, resumePlaybackPosition);
   }

   /**
    * Construction order matters. The cache and the data source come first, then the surface pool,
    * then the shared preload components (load control, renderers factory, bandwidth meter, playback
    * looper) that every player takes. The preload manager is built only after every player exists, and lanes, trackers and
    * forwarders are wired last.
    */
   private TellaToController(Context context, File cacheDir, long cacheSizeBytes, OkHttpClient okHttpClient, MetricsReporter reporter, 
                                VideoEffect effect, int drmKeyStoreSize, int preloadRange, int playerPoolSize, float defaultAspectRatio, String defaultSubtitleLanguage, SubtitleStyle style, 
                                SubtitleViewStyle subtitleViewStyle, String defaultVideoQuality, boolean resumePlaybackPosition) {
      super();
      this.appContext = context;
      this.metricsReporter = reporter;
      this.preloadRange = preloadRange;
      this.defaultSubtitleLanguage = defaultSubtitleLanguage;
      this.defaultVideoQuality = defaultVideoQuality;
      this.resumePlaybackPosition = resumePlaybackPosition;
      this.drmKeyStore = new EpisodeKeyCache(drmKeyStoreSize);
      // The render thread's HandlerThread is started only when no handler exists yet. getLooper()
      // blocks until the thread has a looper, so the handler is ready before the surface pool
      // posts to it.
      RenderThread thread = new RenderThread();
      if (thread.handler == null) {
         HandlerThread handlerThread = thread.handlerThread;
         handlerThread.start();
         Looper looper = handlerThread.getLooper();
         thread.handler = new Handler(looper);
      }
      this.renderThread = thread;
      // One cache instance per directory, shared between controllers.
      SimpleCache sharedCache;
      synchronized (SharedRegistry.instance) {
         // Keyed by absolute path, so a relative path and an absolute path to the same directory
         // share one cache. Only the controller that creates the entry decides cacheSizeBytes and
         // the evictor.
         File absoluteFile = cacheDir.getAbsoluteFile();
         HashMap caches = SharedRegistry.entries;
         Object existing = caches.get(absoluteFile);
         if (existing == null) {
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(cacheSizeBytes);
            Context applicationContext = context.getApplicationContext().getApplicationContext();
            StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(applicationContext);
            existing = new SimpleCache(absoluteFile, evictor, databaseProvider);
            caches.put(absoluteFile, existing);
         }
         sharedCache = (SimpleCache) existing;
      }
      this.cache = sharedCache;
      CachingDataSourceFactory cachingDataSourceFactory = new CachingDataSourceFactory(context, this.cache, okHttpClient, this.drmKeyStore, reporter);
      this.dataSourceFactory = cachingDataSourceFactory;
      this.loadErrorHandlingPolicy = new CacheAwareRetryPolicy(this.cache);
      // HLS sources read through the same caching data source factory, and the wrapper keeps both
      // so that preloading and playback share them.
      HlsMediaSource.Factory factory = new HlsMediaSource.Factory(cachingDataSourceFactory);
      factory.setAllowChunklessPreparation(true);
      factory.setLoadErrorHandlingPolicy(this.loadErrorHandlingPolicy);
      this.hlsFactory = new CachingHlsMediaSourceFactory(factory, cachingDataSourceFactory);
      TellaToAction fatalAction = new TellaToAction(this, 0);
      RenderConfig pool = new RenderConfig(context, this.renderThread, playerPoolSize, defaultAspectRatio, fatalAction);
      // The pool must be fresh. A non-empty entry list means it was already set up, and
      // construction aborts.
      if (!pool.entries.isEmpty()) {
         throw new IllegalStateException("SurfaceViewPool already initialized");
      }
      // EGL setup runs on the render thread; the caller waits for it, as the players below need
      // the pool's entries.
      RenderThread.runBlocking(this.renderThread, new EglLifecycleAction(pool, 0));
      this.surfaceViewPool = pool;
      FlaggedBase statusControl = new FlaggedBase(preloadRange);
      this.preloadStatusControl = statusControl;
      // The players and the preload manager share the media source factory, load control (and
      // its allocator), renderers factory, bandwidth meter and the playback looper, so that a
      // preloaded source can be played by any lane's player.
      this.playbackThread = new HandlerThread("TellaTo-Playback");
      this.playbackThread.start();
      Looper playbackLooper = this.playbackThread.getLooper();
      TellaToLoadControl loadControl = new TellaToLoadControl();
      TellaToRendererFactory rendererFactory = new TellaToRendererFactory(context);
      DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
      DefaultTrackSelector preloadTrackSelector = new DefaultTrackSelector(context);
      preloadTrackSelector.init(() -> {}, bandwidthMeter);
      LanePlayerManager manager = new LanePlayerManager(context, this.surfaceViewPool, preloadTrackSelector);
      HashMap players = manager.playersByLane;
      if (!players.isEmpty()) {
         throw new IllegalStateException("PlayerPool already initialized");
      }
      // One player per pooled surface, wired to the shared preload components.
      for (RendererEntry entry : (List<RendererEntry>) CollectionsKt.toList(this.surfaceViewPool.entries)) {
         // Each player gets its own track selector.
         ExoPlayer player = new ExoPlayer.Builder(manager.context)
               .setAudioAttributes(LanePlayerManager.AUDIO_ATTRIBUTES, true)
               .setHandleAudioBecomingNoisy(true)
               .setMediaSourceFactory(this.hlsFactory)
               .setBandwidthMeter(bandwidthMeter)
               .setRenderersFactory(rendererFactory)
               .setLoadControl(loadControl)
               .setPlaybackLooper(playbackLooper)
               .setTrackSelector(new DefaultTrackSelector(context))
               .build();
         VideoSurfaceRenderer renderer = entry.renderer;
         // Construction throws if the entry's renderer was released or if its decoder surface does
         // not exist yet.
         if (renderer.released) {
            throw new IllegalArgumentException("Renderer already released");
         }
         Surface decoderSurface = renderer.surface;
         if (decoderSurface == null) {
            throw new IllegalStateException("decoder Surface not yet initialized");
         }
         player.addListener(new RendererListener(renderer));
         player.setVideoSurface(decoderSurface);
         // Stored under the entry index, which lanes, trackers and forwarders later look up
         // through getPlayer.
         players.put(entry.index, player);
      }
      this.playerPool = manager;
      this.preloadManager = new DefaultPreloadManager(statusControl, this.hlsFactory, preloadTrackSelector, bandwidthMeter,
            new DefaultRendererCapabilitiesList.Factory(rendererFactory), loadControl.getAllocator(), playbackLooper);
      Iterable entries = CollectionsKt.toList(this.surfaceViewPool.entries);
      ArrayList<LaneState> laneList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
      // Each lane gets a SubtitleLayout when a SubtitleStyle was given, and otherwise media3's
      // subtitle view using subtitleViewStyle. Both paths wrap the player of the same index.
      for (RendererEntry entry : (Iterable<RendererEntry>) entries) {
         int index = entry.index;
         RenderTextureView surfaceView = entry.surfaceView;
         SubtitleRenderer subtitleView;
         if (style != null) {
            SubtitleLayout styledView = new SubtitleLayout(this.appContext);
            subtitleView = styledView;
            styledView.applyStyle(style);
         } else {
            subtitleView = new Media3SubtitleView(this.appContext, subtitleViewStyle);
         }
         VideoSurfaceRenderer renderer = entry.renderer;
         ExoPlayer player = this.playerPool.getPlayer(entry.index);
         laneList.add(new LaneState(index, surfaceView, subtitleView, renderer, player));
      }
      this.lanes = laneList;
      Iterable<LaneState> iterable = this.lanes;
      ArrayList<PlayerTracker> trackerList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      // One metrics tracker per lane, registered on that lane's player. onLaneRebound resets the
      // tracker by lane index.
      for (LaneState laneState : iterable) {
         PlayerTracker tracker = new PlayerTracker(this.metricsReporter);
         this.playerPool.getPlayer(laneState.index).addListener(tracker.listener);
         trackerList.add(tracker);
      }
      this.trackers = trackerList;
      Iterable<LaneState> iterable2 = this.lanes;
      ArrayList<TellaToPlayerListener> forwarderList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
      // Each forwarder knows its lane and is registered on that lane's player. release() detaches
      // them in the same index order.
      for (LaneState laneState : iterable2) {
         TellaToPlayerListener forwarder = new TellaToPlayerListener(this, laneState);
         this.playerPool.getPlayer(laneState.index).addListener(forwarder);
         forwarderList.add(forwarder);
      }
      this.playbackForwarders = forwarderList;
      this.playbackListeners = new CopyOnWriteArrayList<>();
      this.mainHandler = new Handler(Looper.getMainLooper());
      // Posts itself again every PROGRESS_INTERVAL_MS while polling is on.
      this.progressPoller = new Runnable() {
         @Override
         public void run() {
            if (!progressPolling || released) {
               return;
            }
            dispatchProgress();
            mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
         }
      };
      TellaToAction mediaSourceProvider = new TellaToAction(this, 1);
      TellaToAction startPositionProvider = new TellaToAction(this, 2);
      // LaneManager gets the item count, media sources and start positions, and reports rebinds,
      // through these callbacks. onCurrentPositionChanged and rebuildPreloadForQualityChange
      // invoke them directly.
      this.laneManager = new LaneManager(this.lanes, () -> episodeCount(this), mediaSourceProvider, startPositionProvider,
            (laneIndex, position) -> handleLaneRebound(this, laneIndex, position));
      this.slotRegistry = new LaneStateHolder();
      this.episodePositions = new HashMap<>();
      this.recoveryAttempts = new HashMap<>();
      this.positionToMediaItem = new HashMap<>();
      // Apart from this warning, the effect argument is not used anywhere in the shown code.
      if (effect instanceof VideoEffect.Fsr1) {
         Log.w(TAG, "VideoEffect.Fsr1 \u5728 Phase 1 \u672a\u5b9e\u73b0,\u56de\u9000\u5230 None\u3002");
      }
      this.currentPlaybackSpeed = 1.0f;
   }

   /**
    * Requires a controller that is not released and has no pager attached. The pager is treated as
    * starting at page 0: media items are seeded around position 0 and the page-change logic runs
    * once for 0, so lanes are bound before any scroll.
    */
   public final void attach(ViewPager2 viewPager2, EpisodeSource episodeProvider) {
      Intrinsics.checkNotNullParameter(viewPager2, "viewPager");
      Intrinsics.checkNotNullParameter(episodeProvider, "episodeSource");
      if (this.released) {
         throw new IllegalStateException("TellaToController already released.");
      }
      if (this.viewPager != null) {
         throw new IllegalStateException("attach() called twice without detach().");
      }
      this.episodeSource = episodeProvider;
      this.viewPager = viewPager2;
      // onCurrentPositionChanged(0) below walks the same window again. ensurePositionReady skips
      // positions already present in positionToMediaItem, so the second pass adds nothing.
      seedInitialPositions(0);
      ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
         @Override
         public void onPageSelected(int position) {
            onCurrentPositionChanged(position);
         }
      };
      this.pageChangeCallback = callback;
      viewPager2.registerOnPageChangeCallback(callback);
      onCurrentPositionChanged(0);
      // Listeners added while detached did not start polling, so polling starts here.
      if (!this.playbackListeners.isEmpty()) {
         startProgressPolling();
      }
   }

   /**
    * Returns quietly when nothing is attached. Because every container registration is cleared
    * before refreshSurfaceViewAttachments runs, each lane's surface and subtitle view is pulled
    * out of its parent. The lanes keep their bound positions.
    */
   public final void detach() {
      if (this.released) {
         throw new IllegalStateException("TellaToController already released.");
      }
      ViewPager2 viewPager2 = this.viewPager;
      if (viewPager2 == null) {
         return;
      }
      ViewPager2.OnPageChangeCallback callback = this.pageChangeCallback;
      if (callback != null) {
         viewPager2.unregisterOnPageChangeCallback(callback);
      }
      this.pageChangeCallback = null;
      LaneStateHolder slotRegistry = this.slotRegistry;
      HashMap pending = slotRegistry.pending;
      CollectionsKt.toList(pending.keySet());
      slotRegistry.lanes.clear();
      pending.clear();
      refreshSurfaceViewAttachments();
      stopProgressPolling();
      this.viewPager = null;
      this.episodeSource = null;
   }

   public final void addPlaybackListener(PlaybackListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      if (this.released) {
         return;
      }
      // addIfAbsent turns a duplicate add into a no-op. Polling starts only when a pager is
      // attached, and attach starts it otherwise.
      if (this.playbackListeners.addIfAbsent(listener) && this.viewPager != null) {
         startProgressPolling();
      }
   }

   public final void removePlaybackListener(PlaybackListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      if (this.released) {
         return;
      }
      this.playbackListeners.remove(listener);
      // Polling stops when the last listener leaves. It also stops if the list was already empty.
      if (this.playbackListeners.isEmpty()) {
         stopProgressPolling();
      }
   }

   public final void play() {
      if (this.released) {
         return;
      }
      // Acts only on the lane bound to lastKnownPosition. Nothing happens when no lane holds that
      // position.
      LaneState lane = currentLane();
      if (lane != null) {
         lane.setPlaying(true);
      }
   }

   public final void pause() {
      if (this.released) {
         return;
      }
      LaneState lane = currentLane();
      if (lane != null) {
         lane.setPlaying(false);
      }
   }

   public final void seekTo(long positionMs) {
      if (this.released) {
         return;
      }
      LaneState lane = currentLane();
      if (lane != null) {
         lane.player.seekTo(positionMs);
      }
   }

   /**
    * Matching positions are collected first and reloaded afterwards, because reloadPosition
    * removes and re-adds positionToMediaItem entries, and a HashMap changed during iteration would
    * throw. An episode shown at several positions is reloaded at each of them.
    */
   public final void invalidateEpisode(String episodeId) {
      Intrinsics.checkNotNullParameter(episodeId, "episodeId");
      if (this.released) {
         return;
      }
      this.recoveryAttempts.remove(episodeId);
      ArrayList<Number> positions = new ArrayList<>();
      for (Map.Entry<Integer, MediaItem> entry : this.positionToMediaItem.entrySet()) {
         if (Intrinsics.areEqual(entry.getValue().mediaId, episodeId)) {
            positions.add(entry.getKey());
         }
      }
      for (Number number : positions) {
         reloadPosition(number.intValue());
      }
   }

   /**
    * Drops the current episode's recoveryAttempts entry when its info can be read. It reloads the
    * current position even when that info cannot be read.
    */
   public final void retryCurrent() {
      String episodeId;
      if (this.released) {
         return;
      }
      LaneState lane = currentLane();
      if (lane != null) {
         int lanePosition = lane.position;
         if (lanePosition < 0) {
            return;
         }
         EpisodeInfo info = episodeAt(lanePosition);
         if (info != null && (episodeId = info.getEpisodeId()) != null) {
            this.recoveryAttempts.remove(episodeId);
         }
         reloadPosition(lanePosition);
      }
   }

   /**
    * Validation runs before the released check, so a non-positive speed throws even after release.
    * The speed goes to every lane, not just the current one. Each player's new parameters carry
    * over the second value of its current parameters, and a player whose parameters already match
    * is skipped.
    */
   public final void setPlaybackSpeed(float speed) {
      if (!(speed > 0.0f)) {
         String message = "playbackSpeed must be > 0, was " + speed;
         throw new IllegalArgumentException(message.toString());
      }
      if (this.released) {
         return;
      }
      this.currentPlaybackSpeed = speed;
      Iterator<LaneState> it = this.lanes.iterator();
      while (it.hasNext()) {
         ExoPlayer player = it.next().player;
         PlaybackParameters playbackParameters = player.getPlaybackParameters();
         PlaybackParameters playbackParameters2 = new PlaybackParameters(speed, playbackParameters.pitch);
         if (!playbackParameters.equals(playbackParameters2)) {
            player.setPlaybackParameters(playbackParameters2);
         }
      }
   }

   public final float getPlaybackSpeed() {
      return this.currentPlaybackSpeed;
   }

   public final boolean isPlaying() {
      if (this.released) {
         return false;
      }
      LaneState lane = currentLane();
      return lane != null && lane.playing;
   }

   /**
    * Released, no current lane, and a negative reading from the player all give 0.
    */
   public final long getCurrentPositionMs() {
      if (this.released) {
         return 0L;
      }
      LaneState lane = currentLane();
      if (lane == null) {
         return 0L;
      }
      long position = this.playerPool.getPlayer(lane.index).getCurrentPosition();
      if (position >= 0) {
         return position;
      }
      return 0L;
   }

   /**
    * The player's duration is used only when it is positive and is not the sentinel. Otherwise the
    * duration comes from episode metadata through currentEpisodeDurationMs.
    */
   public final long getDurationMs() {
      if (this.released) {
         return 0L;
      }
      LaneState lane = currentLane();
      if (lane != null) {
         long duration = this.playerPool.getPlayer(lane.index).getDuration();
         if (duration != -9223372036854775807L && duration > 0L) {
            return duration;
         }
      }
      return currentEpisodeDurationMs();
   }

   /**
    * Same clamping as getCurrentPositionMs: a negative value from the player becomes 0.
    */
   public final long getBufferedPositionMs() {
      if (this.released) {
         return 0L;
      }
      LaneState lane = currentLane();
      if (lane == null) {
         return 0L;
      }
      long buffered = this.playerPool.getPlayer(lane.index).getBufferedPosition();
      if (buffered >= 0) {
         return buffered;
      }
      return 0L;
   }

   /**
    * Uses the same window as extendPreloadWindow: preloadRange plus 2 on each side, clipped to the
    * list. Example: position 0, range 3 and 4 items give first 0 and last min(5, 3) = 3, so
    * positions 0 to 3. With 0 items, last is -1 and first is 0, so the loop never runs.
    */
   private final void seedInitialPositions(int position) {
      EpisodeSource episodeSource = this.episodeSource;
      if (episodeSource != null) {
         int itemCount = episodeSource.getItemCount();
         int range = this.preloadRange;
         int last = position + range + 2;
         int lastIndex = itemCount - 1;
         if (last > lastIndex) {
            last = lastIndex;
         }
         int first = position - range - 2;
         if (first < 0) {
            first = 0;
         }
         if (first <= last) {
            int current = first;
            while (true) {
                ensurePositionReady(current);
                if (current == last) {
                    break;
                } else {
                    current++;
                }
            }
         }
      }
   }

   /**
    * Central page-change step. It updates preload state, then builds a plan that keeps lanes
    * already on wanted positions and moves the other lanes onto uncovered wanted positions. It
    * binds those lanes, plays only the lane on the current page, and refreshes views and track
    * callbacks.
    */
   public final void onCurrentPositionChanged(int position) {
      if (this.released) {
         return;
      }
      this.lastKnownPosition = position;
      extendPreloadWindow(position);
      // Positions are saved before any lane is reassigned, so the episodes those lanes were
      // showing keep their progress for the start-position lookup.
      saveAllLanePositions();
      this.preloadStatusControl.version = position;
      this.preloadManager.setCurrentPlayingIndex(position);
      this.preloadManager.invalidate();
      LaneManager laneManager = this.laneManager;
      List laneStates;
      // Snapshot of each lane's index and current position. The plan works on this copy while the
      // LaneState objects are rebound later.
      ArrayList slots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(laneStates = laneManager.lanes, 10));
      for (LaneState laneState : (List<LaneState>) laneStates) {
         slots.add(new LaneSlot(laneState.index, laneState.position));
      }
      int itemCount = ((Number) laneManager.itemCountProvider.invoke()).intValue();
      boolean empty = slots.isEmpty();
      Integer noLane = null;
      LanePlan plan;
      if (!empty) {
         int size = slots.size();
         // Positions that should be bound to a lane: the current page, its neighbours,
         // then the nearest others while lanes remain.
         Set wanted;
         // A plan is built only with at least one item and one lane. Otherwise nothing is wanted,
         // no assignment is made, and lanes keep their bindings.
         if (itemCount > 0 && size > 0) {
            // Starts with the previous, current and next pages, keeping only those inside 0 to
            // itemCount - 1.
            Iterable neighbours = ArraysKt.asList(new Integer[]{position - 1, position, position + 1});
            ArrayList inRange = new ArrayList<>();
            for (Object candidate : neighbours) {
               int candidatePosition = ((Number) candidate).intValue();
               if (candidatePosition >= 0 && candidatePosition < itemCount) {
                  inRange.add(candidate);
               }
            }
            wanted = CollectionsKt.toMutableSet(inRange);
            // Fills up to min(lanes, items) with the remaining positions nearest the current page.
            // Example: 3 lanes, 10 items, position 0 gives in-range neighbours {0, 1}, min 3 and
            // one missing, and the nearest remaining position is 2, so wanted becomes {0, 1, 2}.
            int min = Math.min(size, itemCount);
            if (wanted.size() < min) {
               DistanceComparator byDistance = new DistanceComparator(position, 0);
               int missing = min - wanted.size();
               final Set alreadyWanted = wanted;
               for (Iterator iterator = SequencesKt.take(SequencesKt.sortedWith(SequencesKt.filterNot(
                     CollectionsKt.asSequence(RangesKt.until(0, itemCount)), candidate -> alreadyWanted.contains(candidate)), byDistance), missing)
                     .iterator(); iterator.hasNext();) {
                  Number number = (Number) iterator.next();
                  wanted.add(number.intValue());
               }
            }
         } else {
            wanted = Collections.emptySet();
         }
         // Kept lanes already sit on a wanted position and are left alone. Freed lanes become
         // donors.
         ArrayList kept = new ArrayList<>();
         for (Object slot : slots) {
            if (wanted.contains(((LaneSlot) slot).position)) {
               kept.add(slot);
            }
         }
         ArrayList freed = new ArrayList<>();
         for (Object slot : slots) {
            if (!wanted.contains(((LaneSlot) slot).position)) {
               freed.add(slot);
            }
         }
         ArrayList keptPositions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kept, 10));
         for (LaneSlot slot : (ArrayList<LaneSlot>) kept) {
            keptPositions.add(Integer.valueOf(slot.position));
         }
         // Example: lanes on 0, 1 and 2 and a move to 3 with 10 items give wanted {2, 3, 4}. The
         // lane on 2 is kept, the lanes on 0 and 1 are donors, and {3, 4} are uncovered.
         Set covered = CollectionsKt.toSet(keptPositions);
         ArrayList uncovered = new ArrayList<>();
         Iterator wantedIterator = wanted.iterator();
         while (wantedIterator.hasNext()) {
            Object candidate = wantedIterator.next();
            if (!covered.contains(((Number) candidate).intValue())) {
               uncovered.add(candidate);
            }
         }
         // Targets and donors are each sorted by their comparator around the current page and
         // paired index by index. Any surplus on either side is left unassigned.
         List targets = CollectionsKt.sortedWith(uncovered, new DistanceComparator(position, 1));
         List donors = CollectionsKt.sortedWith(freed, new DistanceComparator(position, 2));
         int count = Math.min(donors.size(), targets.size());
         ArrayList assignments = new ArrayList(count);
         for (int i = 0; i < count; i++) {
            assignments.add(new LaneAssignment(((LaneSlot) donors.get(i)).laneIndex, ((Number) targets.get(i)).intValue()));
         }
         List builtAssignments = assignments;
         // Lane positions as they will be after the assignments, used only to find which lane ends
         // up on the current page.
         HashMap lanePositions = new HashMap<>(slots.size());
         for (LaneSlot slot : (ArrayList<LaneSlot>) slots) {
            lanePositions.put(slot.laneIndex, slot.position);
         }
         Iterator assignmentIterator = builtAssignments.iterator();
         while (assignmentIterator.hasNext()) {
            LaneAssignment assignment = (LaneAssignment) assignmentIterator.next();
            lanePositions.put(assignment.laneIndex, assignment.position);
         }
         Iterable lanePositionEntries = lanePositions.entrySet();
         Iterator entryIterator = lanePositionEntries.iterator();
         Object match;
         Integer value;
         // The first entry whose projected position equals the current page gives
         // currentLaneIndex. It is null when no lane will hold that page.
         do {
            if (!entryIterator.hasNext()) {
               match = null;
               break;
            }
            match = entryIterator.next();
            value = (Integer) ((Map.Entry) match).getValue();
         } while (value == null || value.intValue() != position);
         Map.Entry entry = (Map.Entry) match;
         Integer currentLaneIndex = entry != null ? (Integer) entry.getKey() : noLane;
         plan = new LanePlan(builtAssignments, currentLaneIndex);
      } else {
         plan = new LanePlan(Collections.emptyList(), null);
      }
      for (Iterator iterator = ((List) plan.assignments).iterator(); iterator.hasNext();) {
         LaneAssignment assignment = (LaneAssignment) iterator.next();
         Integer target = assignment.position;
         MediaSource mediaSource = laneManager.mediaSourceProvider.invoke(target);
         // When the provider has no source for the target, the assignment is skipped and that lane
         // stays on its old position.
         if (mediaSource == null) {
            continue;
         }
         int targetPosition = assignment.position;
         Integer boxedPosition = targetPosition;
         long startPosition = ((Number) laneManager.startPositionProvider.invoke(boxedPosition)).longValue();
         int laneIndex = assignment.laneIndex;
         ((LaneState) laneStates.get(laneIndex)).bind(targetPosition, mediaSource, startPosition);
         laneManager.reboundCallback.invoke(laneIndex, targetPosition);
      }
      // After binding, only lanes whose position equals the current page play. Every other lane is
      // paused, including lanes that were not reassigned.
      for (LaneState laneState : (List<LaneState>) laneStates) {
         laneState.setPlaying(laneState.position == position);
      }
      // Without resume, bound lanes off the current page are rewound. Returning to them then
      // starts at 0.
      if (!this.resumePlaybackPosition) {
         resetIdleLanePositions(position);
      }
      // Views move to the containers registered for the new positions. Track callbacks fire only
      // when the resolved id differs from the last one reported.
      refreshSurfaceViewAttachments();
      dispatchSubtitleChangedIfNeeded();
      dispatchVideoTrackChangedIfNeeded();
   }

   /**
    * Example: position 10, range 3 and 12 items give first 5 and last min(15, 11) = 11. Positions
    * that leave the window are never removed here. The map only shrinks through reloadPosition, a
    * quality change or release.
    */
   private final void extendPreloadWindow(int currentPosition) {
      EpisodeSource episodeSource = this.episodeSource;
      if (episodeSource != null) {
         int itemCount = episodeSource.getItemCount();
         int range = this.preloadRange;
         int last = currentPosition + range + 2;
         int lastIndex = itemCount - 1;
         if (last > lastIndex) {
            last = lastIndex;
         }
         int first = currentPosition - range - 2;
         if (first < 0) {
            first = 0;
         }
         if (first > last) {
            return;
         }
         int current = first;
         while (true) {
            ensurePositionReady(current);
            if (current == last) {
               return;
            } else {
               current++;
            }
         }
      }
   }

   /**
    * Builds and registers a preload task for one position at most once. It is skipped when
    * released, detached, already present, out of range, or when the episode has no video track.
    */
   private final void ensurePositionReady(int position) {
      if (this.released) {
         return;
      }
      EpisodeSource episodeSource = this.episodeSource;
      if (episodeSource != null && !this.positionToMediaItem.containsKey(position)) {
         int itemCount = episodeSource.getItemCount();
         if (position < 0 || position >= itemCount) {
            return;
         }
         EpisodeInfo episodeInfo = episodeSource.get(position);
         VideoTrack videoTrack = resolveVideoTrack(episodeInfo);
         if (videoTrack == null) {
            return;
         }
         // The key is decoded from base64 and stored by key URI and episode id. Any failure is
         // caught and only logged, so the media item is still built and preloaded.
         DrmInfo drm = episodeInfo.getDrm();
         if (drm != null) {
            Object result;
            try {
               byte[] keyBytes = Base64.decode(drm.getKeyBase64(), 0);
               EpisodeKeyCache drmKeyStore = this.drmKeyStore;
               String keyUri = drm.getKeyUri();
               drmKeyStore.put(keyBytes, keyUri, episodeInfo.getEpisodeId());
               result = Unit.INSTANCE;
            } catch (Throwable e) {
               result = ResultKt.createFailure(e);
            }
            Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (failure != null) {
               Log.w(TAG, "\u89e3\u7801 " + episodeInfo.getEpisodeId() + " \u7684 DRM key \u5931\u8d25: " + failure);
            }
         }
         List<MediaItem.SubtitleConfiguration> subtitleConfigs = Collections.emptyList();
         String episodeId = episodeInfo.getEpisodeId();
         String url = videoTrack.getUrl();
         // A null track URL leads to a media item with no source configuration.
         Uri uri = url == null ? null : Uri.parse(url);
         List<SubtitleTrack> subtitles = episodeInfo.getSubtitles();
         // Each subtitle track becomes a sideloaded track spec with a normalized MIME type. The
         // track id fills both the id and the language fields.
         if (!subtitles.isEmpty()) {
            ArrayList<MediaItem.SubtitleConfiguration> trackSpecs = new ArrayList<>();
            Iterator it = subtitles.iterator();
            while (it.hasNext()) {
               SubtitleTrack track = (SubtitleTrack) it.next();
               Uri subtitleUri = Uri.parse(track.getUrl());
               trackSpecs.add(new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                     .setMimeType(MimeTypes.normalizeMimeType(track.getMimeType()))
                     .setLanguage(track.getId())
                     .setLabel(track.getLabel())
                     .setId(track.getId())
                     .build());
            }
            subtitleConfigs = trackSpecs;
         }
         MediaItem mediaItem = new MediaItem.Builder().setMediaId(episodeId).setUri(uri).setSubtitleConfigurations(subtitleConfigs).build();
         // The item is recorded before the preload task is created, and the recorded item is the
         // key that reloadPosition and mediaSourceForPosition use.
         this.positionToMediaItem.put(Integer.valueOf(position), mediaItem);
         // The page position becomes the task's ranking data.
         this.preloadManager.add(mediaItem, Integer.valueOf(position));
      }
   }

   /**
    * Runs after a lane is bound to a position. It resets that lane's tracker for the new episode,
    * sets the surface aspect from the chosen track, posts a renderer task, and applies the
    * subtitle choice. Positions with no readable episode are ignored.
    */
   private final void onLaneRebound(int laneIndex, int poolIndex) {
      EpisodeInfo info = episodeAt(poolIndex);
      if (info == null) {
         return;
      }
      // Example: lastKnownPosition 5 and preloadRange 3 tag positions 2 to 8 as LOADED and
      // position 9 as CACHED.
      String loadSource = Math.abs(poolIndex - this.lastKnownPosition) <= this.preloadRange ? "LOADED" : "CACHED";
      PlayerTracker playerTracker = this.trackers.get(laneIndex);
      String episodeId = info.getEpisodeId();
      Intrinsics.checkNotNullParameter(episodeId, "episodeId");
      playerTracker.episodeId = episodeId;
      playerTracker.loadSource = loadSource;
      playerTracker.startTimeMs = ((Number) playerTracker.clock.invoke()).longValue();
      playerTracker.reported = false;
      VideoTrack videoTrack = resolveVideoTrack(info);
      // The aspect is set only when the chosen track reports a positive width and height.
      // Otherwise the surface keeps its previous aspect.
      if (videoTrack != null && videoTrack.getWidth() > 0 && videoTrack.getHeight() > 0) {
         RenderConfig surfaceViewPool = this.surfaceViewPool;
         // Throws when the surface pool has been released, so calling this after release fails.
         if (surfaceViewPool.released) {
            throw new IllegalStateException("SurfaceViewPool already released");
         }
         ((RendererEntry) surfaceViewPool.entries.get(laneIndex)).surfaceView.setAspect(1.0f, videoTrack.getWidth(), videoTrack.getHeight());
      }
      RenderConfig surfaceViewPool2 = this.surfaceViewPool;
      if (surfaceViewPool2.released) {
         throw new IllegalStateException("SurfaceViewPool already released");
      }
      VideoSurfaceRenderer renderer = ((RendererEntry) surfaceViewPool2.entries.get(laneIndex)).renderer;
      // The task is posted only while the renderer is not released.
      if (!renderer.released) {
         renderer.renderThread.post(new RenderTask(renderer, 4));
      }
      this.lanes.get(laneIndex).selectSubtitle(resolveSubtitleId(info));
   }

   /**
    * Reports progress for lastKnownPosition, read from the current lane's player. It skips when
    * there are no listeners, no current lane, or when the player state is 1, which
    * mapPlaybackState maps to IDLE. Negative times become 0, and the duration falls back to
    * metadata as in getDurationMs.
    */
   public final void dispatchProgress() {
      if (this.playbackListeners.isEmpty()) {
         return;
      }
      LaneState lane = currentLane();
      if (lane == null) {
         return;
      }
      ExoPlayer player = this.playerPool.getPlayer(lane.index);
      int playbackState = player.getPlaybackState();
      if (playbackState == 1) {
         return;
      }
      int position = this.lastKnownPosition;
      long currentMs = player.getCurrentPosition();
      if (currentMs < 0) {
         currentMs = 0;
      }
      long bufferedMs = player.getBufferedPosition();
      if (bufferedMs < 0) {
         bufferedMs = 0;
      }
      long durationMs = player.getDuration();
      if (durationMs == -9223372036854775807L || durationMs <= 0) {
         durationMs = currentEpisodeDurationMs();
      }
      Iterator<PlaybackListener> it = this.playbackListeners.iterator();
      Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
      while (it.hasNext()) {
         it.next().onProgress(position, currentMs, bufferedMs, durationMs);
      }
   }

   /**
    * Describes the track resolveVideoTrack would pick for the current episode, from metadata
    * rather than from what the player is decoding.
    */
   public final VideoTrack selectedVideoTrack() {
      if (this.released) {
         return null;
      }
      EpisodeInfo info = episodeAt(this.lastKnownPosition);
      if (info == null) {
         return null;
      }
      return resolveVideoTrack(info);
   }

   public final List<VideoTrack> availableVideoTracks() {
      if (this.released) {
         return Collections.emptyList();
      }
      EpisodeInfo info = episodeAt(this.lastKnownPosition);
      List<VideoTrack> videoTracks = info != null ? info.getVideoTracks() : null;
      return videoTracks == null ? Collections.<VideoTrack>emptyList() : videoTracks;
   }

   /**
    * Repeating the current explicit choice does nothing. Otherwise preload state is rebuilt so
    * that bound lanes reload at the new quality. The preference is global, and episodes without a
    * track of that id use their middle track.
    */
   public final void selectVideoTrack(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      if (this.released || (this.videoQualityPreferenceSet && Intrinsics.areEqual(this.videoQualityPreference, id))) {
         return;
      }
      this.videoQualityPreferenceSet = true;
      this.videoQualityPreference = id;
      rebuildPreloadForQualityChange();
      dispatchVideoTrackChangedIfNeeded();
   }

   /**
    * Returns null when subtitles are off, meaning the preference is null, or when the episode has
    * no track whose id equals the preference.
    */
   public final SubtitleTrack selectedSubtitleTrack() {
      if (this.released) {
         return null;
      }
      EpisodeInfo info = episodeAt(this.lastKnownPosition);
      if (info == null) {
         return null;
      }
      String subtitleId = resolveSubtitleId(info);
      Object obj = null;
      if (subtitleId == null) {
         return null;
      }
      Iterator<SubtitleTrack> it = info.getSubtitles().iterator();
      while (true) {
         if (it.hasNext()) {
            SubtitleTrack next = it.next();
            if (Intrinsics.areEqual(next.getId(), subtitleId)) {
               obj = next;
               break;
            }
         } else {
            break;
         }
      }
      return (SubtitleTrack) obj;
   }

   public final List<SubtitleTrack> availableSubtitleTracks() {
      if (this.released) {
         return Collections.emptyList();
      }
      EpisodeInfo info = episodeAt(this.lastKnownPosition);
      List<SubtitleTrack> subtitles = info != null ? info.getSubtitles() : null;
      return subtitles == null ? Collections.<SubtitleTrack>emptyList() : subtitles;
   }

   /**
    * Null is accepted and turns subtitles off on every bound lane, even when a default language
    * exists, because the set flag overrides the default.
    */
   public final void selectSubtitleTrack(String id) {
      if (this.released) {
         return;
      }
      this.subtitlePreferenceSet = true;
      this.subtitlePreferenceLanguage = id;
      applySubtitleSelectionToAllLanes();
      dispatchSubtitleChangedIfNeeded();
   }

   /**
    * Compares ids only, so moving to an episode with the same subtitle id sends nothing.
    * lastReportedSubtitleId starts null, so if the first episode has no matching track, no
    * callback is sent.
    */
   private final void dispatchSubtitleChangedIfNeeded() {
      SubtitleTrack track = selectedSubtitleTrack();
      String id = track != null ? track.getId() : null;
      if (Intrinsics.areEqual(id, this.lastReportedSubtitleId)) {
         return;
      }
      this.lastReportedSubtitleId = track != null ? track.getId() : null;
      int position = this.lastKnownPosition;
      Iterator<PlaybackListener> it = this.playbackListeners.iterator();
      Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
      while (it.hasNext()) {
         it.next().onSubtitleTrackChanged(position, track);
      }
   }

   /**
    * Same scheme for video. Because every page change calls it, listeners hear about a track
    * change whenever the next episode resolves to a different id.
    */
   private final void dispatchVideoTrackChangedIfNeeded() {
      VideoTrack track = selectedVideoTrack();
      String id = track != null ? track.getId() : null;
      if (Intrinsics.areEqual(id, this.lastReportedVideoTrackId)) {
         return;
      }
      this.lastReportedVideoTrackId = track != null ? track.getId() : null;
      int position = this.lastKnownPosition;
      Iterator<PlaybackListener> it = this.playbackListeners.iterator();
      Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
      while (it.hasNext()) {
         it.next().onVideoTrackChanged(position, track);
      }
   }

   public final void setSubtitleStyle(SubtitleStyle style) {
      Intrinsics.checkNotNullParameter(style, "style");
      if (this.released) {
         return;
      }
      // Applied to every lane's subtitle view, whether or not the lane is bound. The style is not
      // stored.
      Iterator<LaneState> it = this.lanes.iterator();
      while (it.hasNext()) {
         it.next().subtitleView.applyStyle(style);
      }
   }

   /**
    * Linear scan for the lane bound to lastKnownPosition. It returns null when a skipped
    * assignment left no lane on that page, or when there are no lanes.
    */
   private final LaneState currentLane() {
      LaneManager laneManager = this.laneManager;
      int lastKnownPosition = this.lastKnownPosition;
      Iterator it = laneManager.lanes.iterator();
      while (true) {
         if (it.hasNext()) {
            Object next = it.next();
            if (((LaneState) next).position == lastKnownPosition) {
               return (LaneState) next;
            }
         } else {
            return null;
         }
      }
   }

   private final void startProgressPolling() {
      // Requires polling to be off, the controller not released, and a pager attached.
      if (!this.progressPolling && !this.released && this.viewPager != null) {
         this.progressPolling = true;
         this.mainHandler.post(this.progressPoller);
      }
   }

   private final void stopProgressPolling() {
      this.progressPolling = false;
      this.mainHandler.removeCallbacks(this.progressPoller);
   }

   /**
    * Rebuilds one position from scratch. It drops its DRM key bytes and preload task, prepares the
    * position again, and rebinds the lane showing it, if any, resuming playback only when that
    * lane was the current one and was playing.
    */
   public final void reloadPosition(int position) {
      if (this.released) {
         return;
      }
      EpisodeSource episodeProvider = this.episodeSource;
      if (episodeProvider == null || position < 0 || position >= episodeProvider.getItemCount()) {
         return;
      }
      EpisodeInfo info = episodeAt(position);
      if (info == null) {
         return;
      }
      // Drops only the byte entry for this key URI, so ensurePositionReady decodes and stores the
      // key again.
      DrmInfo drm = info.getDrm();
      if (drm != null) {
         EpisodeKeyCache drmKeyCache = this.drmKeyStore;
         String keyUri = drm.getKeyUri();
         Intrinsics.checkNotNullParameter(keyUri, "keyUri");
         synchronized (drmKeyCache.lock) {
            drmKeyCache.byteCache.remove(keyUri);
         }
      }
      // Releases and unregisters the old task. If it was the task the preload manager was
      // currently on, the manager advances.
      MediaItem removed = this.positionToMediaItem.remove(Integer.valueOf(position));
      if (removed != null) {
         this.preloadManager.remove(removed);
      }
      ensurePositionReady(position);
      LaneState laneState = null;
      Iterator it = this.laneManager.lanes.iterator();
      while (it.hasNext()) {
         Object next = it.next();
         if (((LaneState) next).position == position) {
            laneState = (LaneState) next;
            break;
         }
      }
      // No lane shows this position, so the new preload task is ready for a later bind and nothing
      // is rebound now.
      if (laneState == null) {
         return;
      }
      MediaSource mediaSource = mediaSourceForPosition(position);
      if (mediaSource == null) {
         return;
      }
      // Captured before bind so the earlier playing state decides whether to resume.
      boolean resume = position == this.lastKnownPosition && laneState.playing;
      // startPositionForPosition is used here regardless of resumePlaybackPosition, unlike
      // laneStartPosition.
      laneState.bind(position, mediaSource, startPositionForPosition(position));
      onLaneRebound(laneState.index, position);
      if (resume) {
         laneState.setPlaying(true);
      }
   }

   /**
    * True for two specific error codes, or when any cause in the chain is a PoisonException or
    * GeneralSecurityException. Example: a GeneralSecurityException wrapped twice still matches,
    * because the loop follows getCause until it returns null.
    */
   public final boolean isPoisonError(PlaybackException error) {
      if (error.errorCode == 3001 || error.errorCode == 3003) {
         return true;
      }
      for (Throwable cause = error.getCause(); cause != null; cause = cause.getCause()) {
         if ((cause instanceof ParserException) || (cause instanceof GeneralSecurityException)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Maps 1 to IDLE, 2 to BUFFERING, 3 to READY and 4 to ENDED. Any other value also gives IDLE.
    */
   public final PlaybackState mapPlaybackState(int playbackState) {
      return playbackState != 1 ? playbackState != 2 ? playbackState != 3 ? playbackState != 4 ? PlaybackState.IDLE : PlaybackState.ENDED : PlaybackState.READY : PlaybackState.BUFFERING : PlaybackState.IDLE;
   }

   private final FrameLayout.LayoutParams subtitleLayoutParams() {
      // -1 is MATCH_PARENT in both directions, so subtitles cover the whole container.
      return new FrameLayout.LayoutParams(-1, -1);
   }

   /**
    * Exact id match on the explicit preference, or on the default quality when no preference is
    * set. With no match it takes the middle track. Example: 4 tracks and no match give index 4 / 2
    * = 2, the third track, and 1 track gives index 0.
    */
   private final VideoTrack resolveVideoTrack(EpisodeInfo episode) {
      List<VideoTrack> videoTracks = episode.getVideoTracks();
      if (videoTracks.isEmpty()) {
         return null;
      }
      String videoQualityPreference = this.videoQualityPreferenceSet
         ? this.videoQualityPreference
         : this.defaultVideoQuality;
      VideoTrack videoTrack = null;
      Iterator<VideoTrack> it = videoTracks.iterator();
      while (it.hasNext()) {
         VideoTrack next = it.next();
         if (Intrinsics.areEqual(next.getId(), videoQualityPreference)) {
            videoTrack = next;
            break;
         }
      }
      return videoTrack != null ? videoTrack : videoTracks.get(videoTracks.size() / 2);
   }

   /**
    * Any exception thrown by the source is caught and treated as a missing episode, returning
    * null.
    */
   private final EpisodeInfo episodeAt(int position) {
      EpisodeSource episodeSource = this.episodeSource;
      EpisodeInfo info = null;
      if (episodeSource != null && position >= 0 && position < episodeSource.getItemCount()) {
         Object result;
         try {
            result = episodeSource.get(position);
         } catch (Throwable e) {
            result = ResultKt.createFailure(e);
         }
         info = (EpisodeInfo) (result instanceof Result.Failure ? null : result);
      }
      return info;
   }

   /**
    * Null when the position was never prepared, when its task is no longer registered, or when the
    * lookup throws.
    */
   private final MediaSource mediaSourceForPosition(int position) {
      MediaItem mediaItem = this.positionToMediaItem.get(Integer.valueOf(position));
      if (mediaItem == null) {
         return null;
      }
      Object result;
      try {
         result = this.preloadManager.getMediaSource(mediaItem);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }
      return (MediaSource) (result instanceof Result.Failure ? null : result);
   }

   /**
    * Saved position for the episode's id, or 0. There is no range check here, and any exception
    * from the source gives 0.
    */
   private final long startPositionForPosition(int position) {
      Long savedPosition;
      EpisodeSource episodeSource = this.episodeSource;
      if (episodeSource == null) {
         return 0L;
      }
      Object result;
      try {
         result = episodeSource.get(position);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }
      if (result instanceof Result.Failure) {
         result = null;
      }
      EpisodeInfo episodeInfo = (EpisodeInfo) result;
      if (episodeInfo == null || (savedPosition = this.episodePositions.get(episodeInfo.getEpisodeId())) == null) {
         return 0L;
      }
      return savedPosition.longValue();
   }

   /**
    * Each bound lane gets the id resolved against its own episode, so a lane whose episode lacks
    * the preferred id gets null.
    */
   private final void applySubtitleSelectionToAllLanes() {
      for (LaneState laneState : this.lanes) {
         int lanePosition = laneState.position;
         if (lanePosition >= 0) {
            EpisodeInfo info = episodeAt(lanePosition);
            if (info != null) {
               laneState.selectSubtitle(resolveSubtitleId(info));
            }
         }
      }
   }

   /**
    * The language preference is compared with track ids, matching how ensurePositionReady fills
    * the language field from the id.
    */
   private final String resolveSubtitleId(EpisodeInfo episode) {
      String language = this.subtitlePreferenceSet ? this.subtitlePreferenceLanguage : this.defaultSubtitleLanguage;
      if (language == null) {
         return null;
      }
      Iterator<SubtitleTrack> it = episode.getSubtitles().iterator();
      while (true) {
         if (it.hasNext()) {
            SubtitleTrack next = it.next();
            if (Intrinsics.areEqual(next.getId(), language)) {
               return next.getId();
            }
         } else {
            return null;
         }
      }
   }

   /**
    * Does nothing while detached, and the stored preference then applies on later page changes.
    * Positions are saved first, every preload task and media item is discarded, the window is
    * rebuilt around the current page, and bound lanes are rebound with the new sources. A lane
    * whose new source is missing keeps its old binding.
    */
   private final void rebuildPreloadForQualityChange() {
      ViewPager2 viewPager2 = this.viewPager;
      if (viewPager2 == null) {
         return;
      }
      LaneState lane = currentLane();
      boolean wasPlaying = lane != null ? lane.playing : false;
      saveAllLanePositions();
      this.preloadManager.reset();
      this.positionToMediaItem.clear();
      extendPreloadWindow(this.lastKnownPosition);
      this.preloadStatusControl.version = this.lastKnownPosition;
      this.preloadManager.setCurrentPlayingIndex(this.lastKnownPosition);
      this.preloadManager.invalidate();
      LaneManager laneManager = this.laneManager;
      for (LaneState laneState : (List<LaneState>) laneManager.lanes) {
         int lanePosition = laneState.position;
         if (lanePosition >= 0) {
            Integer boxedPosition = lanePosition;
            MediaSource mediaSource = laneManager.mediaSourceProvider.invoke(boxedPosition);
            if (mediaSource == null) {
               continue;
            }
            laneState.bind(lanePosition, mediaSource, startPositionForPosition(lanePosition));
            laneManager.reboundCallback.invoke(laneState.index, lanePosition);
         }
      }
      // Looked up again after rebinding, and given the playing state captured before the rebuild.
      LaneState lane2 = currentLane();
      if (lane2 != null) {
         lane2.setPlaying(wasPlaying);
      }
   }

   /**
    * For each bound lane off the current page whose player reports more than 0, passes 0 through
    * the same call seekTo uses.
    */
   private final void resetIdleLanePositions(int position) {
      for (LaneState laneState : this.lanes) {
         int lanePosition = laneState.position;
         if (lanePosition >= 0 && lanePosition != position && this.playerPool.getPlayer(laneState.index).getCurrentPosition() > 0L) {
            laneState.player.seekTo(0L);
         }
      }
   }

   /**
    * Records each bound lane's player reading under its episode id. A negative reading is not
    * saved, keeping the older value, and later saves overwrite earlier ones.
    */
   private final void saveAllLanePositions() {
      EpisodeSource episodeSource = this.episodeSource;
      if (episodeSource == null) {
         return;
      }
      for (LaneState laneState : this.lanes) {
         int lanePosition = laneState.position;
         if (lanePosition >= 0 && lanePosition < episodeSource.getItemCount()) {
            Object result;
            try {
               result = episodeSource.get(lanePosition);
            } catch (Throwable e) {
               result = ResultKt.createFailure(e);
            }
            if (result instanceof Result.Failure) {
               result = null;
            }
            EpisodeInfo episodeInfo = (EpisodeInfo) result;
            if (episodeInfo != null) {
               long currentMs = this.playerPool.getPlayer(laneState.index).getCurrentPosition();
               if (currentMs >= 0) {
                  this.episodePositions.put(episodeInfo.getEpisodeId(), Long.valueOf(currentMs));
               }
            }
         }
      }
   }

   /**
    * Runs once. Teardown goes in order: detach, unhook forwarders, stop polling, shut down the
    * preload manager, release every player, release the surface pool on the render thread, wipe
    * DRM keys, stop the render thread, then clear the maps and the cleanup executor. released is
    * set last, so methods that check it still run during teardown.
    */
   public final void release() {
      if (this.released) {
         return;
      }
      if (this.viewPager != null) {
         detach();
      }
      Iterator<LaneState> it = this.lanes.iterator();
      while (it.hasNext()) {
         int laneIndex = it.next().index;
         ExoPlayer player = this.playerPool.getPlayer(laneIndex);
         // Forwarders are looked up by lane index, matching the order in which they were created.
         TellaToPlayerListener forwarder = this.playbackForwarders.get(laneIndex);
         player.removeListener(forwarder);
      }
      this.playbackListeners.clear();
      this.mainHandler.removeCallbacks(this.progressPoller);
      this.progressPolling = false;
      // The preload manager must be released on its application looper (the one it was built on).
      DefaultPreloadManager preloadManager = this.preloadManager;
      preloadManager.reset();
      preloadManager.release();
      LanePlayerManager playerPool = this.playerPool;
      // The pool's own flag makes this block run only once.
      if (!playerPool.released) {
         playerPool.released = true;
         for (ExoPlayer exoPlayer : (Collection<ExoPlayer>) playerPool.playersByLane.values()) {
            exoPlayer.release();
         }
         // Players are dropped from the map, so getPlayer no longer finds them after release.
         playerPool.playersByLane.clear();
      }
      this.playbackThread.quitSafely();
      RenderConfig surfaceViewPool = this.surfaceViewPool;
      // The pool release runs on the render thread, the caller waits for it, and it is guarded by
      // the pool's released flag.
      if (!surfaceViewPool.released) {
         surfaceViewPool.released = true;
         EglLifecycleAction releaseAction = new EglLifecycleAction(surfaceViewPool, 1);
         RenderThread.runBlocking(this.renderThread, releaseAction);
      }
      // Byte cache, key ids and episode keys are cleared together under the same lock that
      // reloadPosition uses.
      EpisodeKeyCache drmKeyCache = this.drmKeyStore;
      synchronized (drmKeyCache.lock) {
         drmKeyCache.byteCache.clear();
         drmKeyCache.cachedKeys.clear();
         drmKeyCache.episodeIds.clear();
      }
      // quitSafely stops the render thread's looper, and the nulled handler lets a later
      // construction path see that no handler exists.
      RenderThread renderThread = this.renderThread;
      renderThread.quit = true;
      Handler renderHandler = renderThread.handler;
      if (renderHandler != null) {
         renderHandler.removeCallbacksAndMessages(null);
      }
      renderThread.handlerThread.quitSafely();
      renderThread.handler = null;
      this.positionToMediaItem.clear();
      this.episodePositions.clear();
      this.recoveryAttempts.clear();
      // shutdown lets a clearCache task that is already running finish, but refuses new ones.
      ExecutorService executorService = this.cacheCleanupExecutor;
      if (executorService != null) {
         executorService.shutdown();
      }
      this.cacheCleanupExecutor = null;
      this.released = true;
   }

   /**
    * Registers container as the host for a page position and keeps the two maps one-to-one.
    * Example: with A at 2, attachPlayer(B, 2) leaves lanes {2: B} and pending {B: 2} and drops A.
    * A later attachPlayer(B, 3) removes 2 and leaves lanes {3: B}.
    */
   public final void attachPlayer(ViewGroup container, int position) {
      Intrinsics.checkNotNullParameter(container, "container");
      if (this.released) {
         throw new IllegalStateException("TellaToController already released.");
      }
      LaneStateHolder slotRegistry = this.slotRegistry;
      HashMap containers = slotRegistry.lanes;
      ViewGroup previous = (ViewGroup) containers.get(position);
      if (previous == null || previous == container) {
         previous = null;
      }
      HashMap positions = slotRegistry.pending;
      Integer existing = (Integer) positions.get(container);
      if (existing != null) {
         int existingPosition = existing.intValue();
         if (existingPosition != position) {
            containers.remove(Integer.valueOf(existingPosition));
         }
      }
      if (previous != null) {
         positions.remove(previous);
      }
      containers.put(position, container);
      positions.put(container, position);
      refreshSurfaceViewAttachments();
   }

   /**
    * Removes the position only if it still points to this container, so detaching an old container
    * never evicts its replacement.
    */
   public final void detachPlayer(ViewGroup container) {
      Intrinsics.checkNotNullParameter(container, "container");
      if (this.released) {
         throw new IllegalStateException("TellaToController already released.");
      }
      LaneStateHolder slotRegistry = this.slotRegistry;
      Integer position = (Integer) slotRegistry.pending.remove(container);
      if (position != null) {
         HashMap containers = slotRegistry.lanes;
         if (containers.get(position) == container) {
            containers.remove(position);
         }
      }
      refreshSurfaceViewAttachments();
   }

   /**
    * For each lane, looks up the container registered for its position. With no container, the
    * surface and subtitle view leave any parent. With a different container, both move there,
    * surface at index 0 and subtitle view at index 1, so subtitles draw above video. With the same
    * parent, nothing changes.
    */
   private final void refreshSurfaceViewAttachments() {
      if (this.released) {
         return;
      }
      for (LaneState laneState : this.lanes) {
         int lanePosition = laneState.position;
         ViewGroup subtitleParent = null;
         ViewGroup container = lanePosition < 0 ? null : (ViewGroup) this.slotRegistry.lanes.get(lanePosition);
         View subtitleView = laneState.subtitleView.getView();
         View surfaceView = laneState.surfaceView;
         ViewParent parent = surfaceView.getParent();
         ViewGroup surfaceParent = parent instanceof ViewGroup ? (ViewGroup) parent : null;
         if (container == null) {
            if (surfaceParent != null) {
               surfaceParent.removeView(surfaceView);
            }
            ViewParent parent2 = subtitleView.getParent();
            if (parent2 instanceof ViewGroup) {
               subtitleParent = (ViewGroup) parent2;
            }
            if (subtitleParent != null) {
               subtitleParent.removeView(subtitleView);
            }
         } else if (surfaceParent != container) {
            if (surfaceParent != null) {
               surfaceParent.removeView(surfaceView);
            }
            ViewParent parent3 = subtitleView.getParent();
            if (parent3 instanceof ViewGroup) {
               subtitleParent = (ViewGroup) parent3;
            }
            if (subtitleParent != null) {
               subtitleParent.removeView(subtitleView);
            }
            container.addView(surfaceView, 0, surfaceLayoutParams(container));
            container.addView(subtitleView, 1, subtitleLayoutParams());
         }
      }
   }

   /**
    * Inside a FrameLayout the surface fills the container and is centered (17 is Gravity.CENTER).
    * Other containers just get MATCH_PARENT.
    */
   private final ViewGroup.LayoutParams surfaceLayoutParams(ViewGroup container) {
      if (container instanceof FrameLayout) {
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
         layoutParams.gravity = 17;
         return layoutParams;
      }
      return new ViewGroup.LayoutParams(-1, -1);
   }

   /**
    * Runs on a lazily created single-thread executor, so repeated calls queue one after another.
    * After release it does nothing.
    */
   public final void clearCache() {
      if (this.released) {
         return;
      }
      ExecutorService executorService = this.cacheCleanupExecutor;
      if (executorService == null) {
         executorService = Executors.newSingleThreadExecutor();
         this.cacheCleanupExecutor = executorService;
      }
      executorService.execute(() -> removeAllCachedResources(this));
   }

   /**
    * Collects options with defaults and hands them to the controller constructor. None of the
    * numeric setters validate their input; for example, a preload range of 0 still yields a window
    * of 2 around the page.
    */
   public static final class Builder {

      /**
       * 9 / 16 = 0.5625.
       */
      public static final float DEFAULT_ASPECT_RATIO = 0.5625f;
      /**
       * 512 × 1024 × 1024 = 536870912 bytes.
       */
      public static final long DEFAULT_CACHE_SIZE_BYTES = 536870912L;
      public static final int DEFAULT_PLAYER_POOL_SIZE = 3;
      public static final boolean DEFAULT_RESUME_PLAYBACK_POSITION = true;
      private final Context context;
      private File cacheDir;
      private long cacheSizeBytes;
      private int drmKeyStoreSize;
      private MetricsReporter metricsReporter;
      private OkHttpClient okHttpClient;
      private int playerPoolSize;
      private int preloadRange;
      private String defaultSubtitleLanguage;
      private SubtitleStyle subtitleStyle;
      private SubtitleViewStyle subtitleViewStyle;
      private VideoEffect videoEffect;
      private float defaultAspectRatio;
      private String defaultVideoQuality;
      private boolean resumePlaybackPosition;

      /**
       * The defaults are written as literals rather than read from the constants above, so
       * changing a constant does not change them. Subtitle language, subtitle style, video
       * quality, cache directory and HTTP client start as null.
       */
      public Builder(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         this.context = context;
         this.cacheSizeBytes = 536870912L;
         this.metricsReporter = MetricsReporter.NO_OP;
         this.videoEffect = VideoEffect.None.INSTANCE;
         this.drmKeyStoreSize = 128;
         this.preloadRange = 3;
         this.playerPoolSize = 3;
         this.defaultAspectRatio = 0.5625f;
         this.subtitleViewStyle = new SubtitleViewStyle();
         this.resumePlaybackPosition = true;
      }

      public final Builder setCacheDir(File cacheDir) {
         Intrinsics.checkNotNullParameter(cacheDir, "dir");
         this.cacheDir = cacheDir;
         return this;
      }

      public final Builder setCacheSizeBytes(long bytes) {
         this.cacheSizeBytes = bytes;
         return this;
      }

      public final Builder setDrmKeyStoreSize(int size) {
         this.drmKeyStoreSize = size;
         return this;
      }

      public final Builder setMetricsReporter(MetricsReporter reporter) {
         Intrinsics.checkNotNullParameter(reporter, "reporter");
         this.metricsReporter = reporter;
         return this;
      }

      public final Builder setOkHttpClient(OkHttpClient client) {
         Intrinsics.checkNotNullParameter(client, "client");
         this.okHttpClient = client;
         return this;
      }

      public final Builder setPreloadRange(int range) {
         this.preloadRange = range;
         return this;
      }

      public final Builder setPlayerPoolSize(int size) {
         this.playerPoolSize = size;
         return this;
      }

      public final Builder setDefaultAspectRatio(float ratio) {
         this.defaultAspectRatio = ratio;
         return this;
      }

      public final Builder setDefaultSubtitleLanguage(String language) {
         this.defaultSubtitleLanguage = language;
         return this;
      }

      /**
       * Once set, every lane uses a StyledSubtitleView and subtitleViewStyle is ignored.
       */
      public final Builder setSubtitleStyle(SubtitleStyle style) {
         Intrinsics.checkNotNullParameter(style, "style");
         this.subtitleStyle = style;
         return this;
      }

      public final Builder setSubtitleViewStyle(SubtitleViewStyle style) {
         Intrinsics.checkNotNullParameter(style, "style");
         this.subtitleViewStyle = style;
         return this;
      }

      public final Builder setDefaultVideoQuality(String videoTrackId) {
         this.defaultVideoQuality = videoTrackId;
         return this;
      }

      public final Builder setResumePlaybackPosition(boolean enabled) {
         this.resumePlaybackPosition = enabled;
         return this;
      }

      public final Builder setVideoEffect(VideoEffect effect) {
         Intrinsics.checkNotNullParameter(effect, "effect");
         this.videoEffect = effect;
         return this;
      }

      /**
       * Always builds from the application context. Without a cache directory it uses a tellato
       * folder under the app cache directory, created when missing.
       */
      public final TellaToController build() {
         Context applicationContext = this.context.getApplicationContext();
         File file = this.cacheDir;
         if (file == null) {
            file = new File(applicationContext.getCacheDir(), "tellato");
         }
         if (!file.exists()) {
            file.mkdirs();
         }
         // Without a client, builds one with its own connection pool and retry on connection
         // failure enabled.
         OkHttpClient client = this.okHttpClient;
         if (client == null) {
            client = new OkHttpClient.Builder().connectionPool(new ConnectionPool()).retryOnConnectionFailure(true).build();
         }
         Intrinsics.checkNotNull(applicationContext);
         return new TellaToController(applicationContext, file, this.cacheSizeBytes, client, this.metricsReporter, this.videoEffect, this.drmKeyStoreSize, this.preloadRange, this.playerPoolSize, this.defaultAspectRatio, this.defaultSubtitleLanguage, this.subtitleStyle, this.subtitleViewStyle, this.defaultVideoQuality, this.resumePlaybackPosition, null);
      }
   }

   /**
    * One scheduled progress update (compat.DispatchRunnable kind 4): the poller's step, which
    * reports progress and posts the next update while polling is on.
    */
   public static final void runScheduledUpdate(TellaToController controller) {
      controller.progressPoller.run();
   }

   /**
    * 0 while detached.
    */
   public static final Integer computeLazyValue(TellaToController controller) {
        return episodeCount(controller);
   }

   public static final int episodeCount(TellaToController controller) {
        EpisodeSource episodeSource = controller.episodeSource;
        return episodeSource != null ? episodeSource.getItemCount() : 0;
    }

    public static final MediaSource mediaSourceAt(TellaToController controller, int position) {
        return controller.mediaSourceForPosition(position);
    }

    /**
     * Snapshots keys under the cache lock, then removes each key outside it. A failing removal is
     * swallowed and the rest continue. Because the cache is shared per directory, this also
     * removes data used by other controllers on that directory.
     */
    public static final void removeAllCachedResources(TellaToController controller) {
        HashSet keysSet;
        SimpleCache cache = controller.cache;
        synchronized (cache) {
            keysSet = new HashSet<>(cache.getKeys());
        }
        Iterator it = new HashSet<>(keysSet).iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            String key = (String) it.next();
            try {
                controller.cache.removeResource(key);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    /**
     * Bridge that lets callbacks outside this class reach onLaneRebound.
     */
    public static final Unit handleLaneRebound(TellaToController controller, int laneIndex, int position) {
        controller.onLaneRebound(laneIndex, position);
        return Unit.INSTANCE;
    }

    /**
     * Forwards renderer fatal events to the metrics reporter and does nothing else.
     */
    public static final Unit handleRendererFatal(TellaToController controller, RendererFatalEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        controller.metricsReporter.onRendererFatal(event);
        return Unit.INSTANCE;
    }

    /**
     * Start position for a lane bind: the saved position when resume is on, otherwise always 0.
     */
    public static final long laneStartPosition(TellaToController controller, int position) {
        if (controller.resumePlaybackPosition) {
            return controller.startPositionForPosition(position);
        }
        return 0L;
    }

    /**
     * Metadata duration for lastKnownPosition. It is 0 when detached, out of range, or when the
     * source throws.
     */
    private final long currentEpisodeDurationMs() {
        EpisodeSource episodeSource = this.episodeSource;
        if (episodeSource == null || this.lastKnownPosition < 0 || this.lastKnownPosition >= episodeSource.getItemCount()) {
            return 0L;
        }
        Object duration;
        try {
            duration = episodeSource.get(this.lastKnownPosition).getDurationMs();
        } catch (Throwable th) {
            duration = ResultKt.createFailure(th);
        }
        Long fallback = 0L;
        return ((Number) (duration instanceof Result.Failure ? fallback : duration)).longValue();
    }
}
