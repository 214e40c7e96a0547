/*
 * Collects static helpers that share no state: caption cue size reset and unit scaling, launching
 * the ellatia player with merged resume progress, ad debug logging refresh, directional rectangle
 * geometry for focus search, a null-ordering compare, suspending on a task, building credentials
 * from a bundle, decoding a bitmap upright by its EXIF orientation, converting a topics response,
 * and locating a system emoji font provider. The ellatia helpers work together: both launch paths
 * store the ellatia in PlayActivity.pendingEllatia before starting the activity, and the cached
 * progress they read comes from getCachedUserEllatia. The focus helpers take a direction value and
 * throw IllegalArgumentException for any other value.
 */
package com.bumptech.glide

import addebug.AdDebugLogUpdater
import adlog.AdLogDefaults
import adstate.AdDebugState
import adstate.AdLogger
import android.adservices.topics.GetTopicsResponse
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener as ConnectionFailedListener
import com.google.android.gms.common.api.Api.Client as GmsClient
import com.google.android.gms.common.api.internal.ConnectionCallbacks as ClientCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener as ClientFailedListener
import com.google.android.gms.common.internal.ClientSettings as LibraryBinding
import app.cache.CacheRepository
import com.fenvaro.ellatia.entity.Episodes
import com.fenvaro.ellatia.entity.Ellatia
import com.fenvaro.ellatia.entity.UserEllatia
import com.fenvaro.ellatia.ui.play.PlayActivity
import com.google.android.gms.internal.ads.Af
import com.google.android.gms.internal.ads.ea_2
import com.google.android.gms.internal.ads.xz
import network.callbacks.ContinuationCallback
import java.util.concurrent.Executor
import credentialerrors.RestoreCredentialException
import credentialparsing.CredentialParsingException
import credentials.Credential
import credentials.CredentialResponse
import credentials.UnknownCredential
import decode.DecodeErrors
import digital.SavePlayletAction
import androidx.emoji2.text.FontRequestEmojiCompatConfig as MenuItem2
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28 as PackageSignatureReaderApi28
import androidx.exifinterface.media.ExifInterface as ExifReader
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions as ListAdapter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.log.DebugLog
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import app.player.EllatiaPlaybackManager
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper as PackageSignatureReader
import androidx.media3.common.text.Cue.Builder as CueBuilder
import com.google.android.gms.tasks.Task as ListItem
import topics.EncryptedTopicItem
import topics.TopicItem
import topics.TopicsResult

/**
 * Abstract base whose only instance members concern loading items and building a client; every
 * other helper lives in the companion object and needs no instance.
 */
public abstract class MiscHelpers {

    /**
     * Subclasses decide how items are produced for a key; nothing shown constrains the result
     * beyond its type.
     */
    public abstract fun loadItems(key: String, items: List<Any>): List<Any>

    /**
     * The default throws, so a subclass must override either this method or createClient before a
     * client can be built.
     */
    public open fun buildClient(
        context: Context,
        looper: Looper,
        settings: LibraryBinding,
        options: Any?,
        onReady: ClientCallbacks,
        onError: ClientFailedListener
    ): GmsClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * Forwards to buildClient, which takes the listeners as their base types: the connection
     * callbacks as ClientCallbacks, the failure listener as ClientFailedListener.
     */
    public open fun createClient(
        context: Context,
        looper: Looper,
        binding: LibraryBinding,
        options: Any?,
        onReady: ConnectionCallbacks,
        onError: ConnectionFailedListener
    ): GmsClient = buildClient(context, looper, binding, options, onReady, onError)

    public companion object {
        @JvmStatic
        public fun clearTextSizeSpans(item: CueBuilder) {
            // The negative of Float.MAX_VALUE and Int.MIN_VALUE mark the size and size type as
            // unset; scaleByUnit treats the same float value as unset.
            item.setTextSize(-3.4028235E38f, Int.MIN_VALUE)

            var text = item.text
            // Plain text that is not Spanned carries no spans, so it is left unchanged.
            if (text is Spanned) {
                // Spans can only be removed from a Spannable, so read-only Spanned text is copied
                // into a SpannableString and stored back on the cue, and the bitmap is cleared
                // whenever the text is replaced.
                if (text !is Spannable) {
                    text = SpannableString.valueOf(text)
                    item.setText(text)
                }
                val spans = (text as Spannable).getSpans<Any>(0, text.length, Any::class.java)
                for (span in spans) {
                    // Only absolute and relative size spans are removed; styling such as color or
                    // italics stays on the text.
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        (text as Spannable).removeSpan(span)
                    }
                }
            }
        }

        @JvmStatic
        public fun scaleByUnit(unit: Int, value: Float, containerWidth: Int, containerHeight: Int): Float {
            // An unset value stays unset whatever the unit.
            if (value == -3.4028235E38f) return -3.4028235E38f
            // Unit 0 scales by the container height and unit 1 by its width, for example 0.05 of a
            // 1000 pixel height gives 50; unit 2 passes the value through, and any other unit
            // yields the unset value.
            return when (unit) {
                0 -> value * containerHeight
                1 -> value * containerWidth
                2 -> value
                else -> -3.4028235E38f
            }
        }

        @JvmStatic
        public fun openEllatia(context: Context, ellatia: Ellatia) {
            DebugLog.d("resumeTrace", "[PA←click] id=${ellatia.id} curEpIdx=${ellatia.userEllatia?.lastEpisodeIndex} curProgress=${ellatia.userEllatia?.lastEpisodeProgress}")
            // Releases the shared player before the new screen opens.
            EllatiaPlaybackManager.release()
            // The intent carries only the id, so the full ellatia with merged progress is handed
            // over through PlayActivity.pendingEllatia, which must be set before startActivity.
            PlayActivity.pendingEllatia = mergeEllatiaProgress(ellatia)
            DebugLog.d("resumeTrace", "[PA←click] after merge epIdx=${PlayActivity.pendingEllatia?.userEllatia?.lastEpisodeIndex} progress=${PlayActivity.pendingEllatia?.userEllatia?.lastEpisodeProgress}")
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra("ellatia_id", ellatia.id)
            context.startActivity(intent)
        }

        @JvmStatic
        public fun openFeaturedPlayer(context: Context, featured: Episodes, ellatiaTitle: String, playProgress: Long) {
            // Cached unlocked episodes win over those on the featured entity; an empty cached list
            // counts as missing, so the chain below falls back to the entity's list and then to an
            // empty list.
            val cachedUnlockedEpisodes = getCachedUserEllatia(featured.ellatiaId).unlockedEpisodes
            val isOpening = if (cachedUnlockedEpisodes.isEmpty()) null else cachedUnlockedEpisodes
            
            // Fields not set here keep the entity defaults
            PlayActivity.pendingEllatia = Ellatia(
                id = featured.ellatiaId,
                title = if (ellatiaTitle.isEmpty()) (featured.ellatia?.title ?: featured.ellatiaTitle) else ellatiaTitle,
                coverUrl = featured.ellatia?.cover ?: featured.cover,
                episodeCount = featured.ellatia?.episodeCount ?: featured.ellatiaEpisodeCount,
                tags = featured.ellatia?.tags ?: featured.tags,
                introduction = featured.ellatia?.introduction ?: featured.introduction,
                episodes = arrayListOf(featured),
                userEllatia = UserEllatia(
                    ellatiaId = featured.ellatiaId,
                    unlockedEpisodes = (isOpening ?: featured.ellatia?.unlockedEpisodes ?: emptyList()).toMutableList(),
                    lastEpisodeId = featured.id,
                    lastEpisodeIndex = featured.index,
                    lastEpisodeProgress = playProgress
                )
            )
            
            // The title extra is the argument as passed, even when empty, although the pending
            // ellatia's title falls back to the entity titles in that case.
            val intent = Intent(context, PlayActivity::class.java).apply {
                putExtra("ellatia_id", featured.ellatiaId)
                putExtra("from_featured", true)
                putExtra("featured_ellatia_title", ellatiaTitle)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        public fun updateAdDebugLogging(context: Context) {
            val lock = AdDebugState.lock
            // Nothing happens unless this flag is true.
            val isRelease = ea_2.a.r() as Boolean
            if (isRelease) {
                val isEnabled = try {
                    // Any failure reading the global setting is logged and ends the method, so no
                    // update is attempted.
                    0 != Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)
                } catch (e: Exception) {
                    AdLogger.warn("Fail to determine debug setting.", e)
                    return
                }
                if (isEnabled) {
                    // The enabled flag is read under AdDebugState.lock, so the read is ordered
                    // with other code that synchronizes on that lock.
                    val isDebug = synchronized(lock) {
                        AdDebugState.enabled
                    }
                    if (!isDebug) {
                        // Starts an asynchronous enablement update only when debug logging is not
                        // already on; the returned future is passed to xz.g along with a label
                        // naming the operation.
                        val future = AdDebugLogUpdater(context).updateEnablement()
                        val logLevel = AdLogDefaults.logLevel
                        AdLogger.info("Updating ad debug logging enablement.")
                        xz.g(future, "AdDebugLogUpdater.updateEnablement", Af.h)
                    }
                }
            }
        }

        // Fills gaps in the ellatia's own progress with the cached copy
        @JvmStatic
        public fun mergeEllatiaProgress(incoming: Ellatia): Ellatia {
            // Without an id no cache entry can match, so the ellatia is returned untouched.
            if (incoming.id.isEmpty()) return incoming
            val cached = getCachedUserEllatia(incoming.id)
            val curUp = incoming.userEllatia
            
            DebugLog.d("resumeTrace", "[PA←merge] id=${incoming.id} curEpIdx=${curUp.lastEpisodeIndex} curProgress=${curUp.lastEpisodeProgress} cachedEpIdx=${cached.lastEpisodeIndex} cachedProgress=${cached.lastEpisodeProgress}")
            
            // Incoming values win when set and cached values fill the gaps: an empty id string, a
            // zero index and a non-positive progress, play time or duration all count as unset.
            // For example, incoming index 0 and progress 0 with cached index 3 and progress 12000
            // merge to index 3 and progress 12000. Flags are OR-ed and unlocked episodes are
            // joined with duplicates removed, incoming ones first.
            val merged = curUp.copy(
                ellatiaId = curUp.ellatiaId.ifEmpty { cached.ellatiaId.ifEmpty { incoming.id } },
                isFavorite = curUp.isFavorite || cached.isFavorite,
                isInMyList = curUp.isInMyList || cached.isInMyList,
                unlockedEpisodes = (curUp.unlockedEpisodes + cached.unlockedEpisodes).distinct().toMutableList(),
                lastEpisodeId = curUp.lastEpisodeId.ifEmpty { cached.lastEpisodeId },
                lastEpisodeIndex = if (curUp.lastEpisodeIndex > 0) curUp.lastEpisodeIndex else cached.lastEpisodeIndex,
                lastEpisodeProgress = if (curUp.lastEpisodeProgress > 0L) curUp.lastEpisodeProgress else cached.lastEpisodeProgress,
                lastEpisodePlayTime = if (curUp.lastEpisodePlayTime > 0L) curUp.lastEpisodePlayTime else cached.lastEpisodePlayTime,
                lastEpisodeDuration = if (curUp.lastEpisodeDuration > 0L) curUp.lastEpisodeDuration else cached.lastEpisodeDuration
            )
            
            DebugLog.d("resumeTrace", "[PA←merge] result epIdx=${merged.lastEpisodeIndex} progress=${merged.lastEpisodeProgress}")
            // Only the userEllatia part changes; every other field of the incoming ellatia is
            // copied unchanged.
            return incoming.copy(userEllatia = merged)
        }

        // Searches the home caches in order and falls back to an empty entry
        @JvmStatic
        public fun getCachedUserEllatia(id: String): UserEllatia {
            // Caches are tried in the order recommend, hot, new, ranking and the first match wins
            // even if a later cache holds newer progress. Each hit is copied so callers do not
            // share the cached object, and a missing cache or id yields a fresh default
            // UserEllatia.
            return (CacheRepository.read("cache_home_recommend")?.firstOrNull { it.id == id }?.userEllatia?.copy()
                ?: CacheRepository.read("cache_home_hot")?.firstOrNull { it.id == id }?.userEllatia?.copy()
                ?: CacheRepository.read("cache_home_new")?.firstOrNull { it.id == id }?.userEllatia?.copy()
                ?: CacheRepository.read("cache_home_ranking")?.firstOrNull { it.id == id }?.userEllatia?.copy()
                ?: UserEllatia())
        }

        @JvmStatic
        public fun <T> readParcelable(`in`: Parcel, creator: Parcelable.Creator<T>): T? {
            // Expects a leading int flag written before the object: zero means null, any other
            // value means a parcelable follows and is read by the creator.
            return if (`in`.readInt() != 0) creator.createFromParcel(`in`) else null
        }

        @JvmStatic
        public fun isOverlappingInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
            return when (direction) {
                17 -> dest.bottom >= source.top && dest.top <= source.bottom
                66 -> dest.bottom >= source.top && dest.top <= source.bottom
                33, 130 -> dest.right >= source.left && dest.left <= source.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        public fun isBetterFocusCandidate(direction: Int, source: Rect, candidate: Rect, best: Rect): Boolean {
            // A candidate can only beat a best that lies outside the source's beam while the
            // candidate lies inside it.
            if (isOverlappingInDirection(direction, source, best) || !isOverlappingInDirection(direction, source, candidate)) {
                return false
            }
            
            // The current best is not fully in the given direction of the source
            val bestNotBeyond = when (direction) {
                17 -> source.left < best.right
                33 -> source.top < best.bottom
                66 -> source.right > best.left
                130 -> source.bottom > best.top
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // With the best not fully past the source in that direction, the in-beam candidate is
            // preferred outright.
            if (bestNotBeyond) {
                return true
            }
            
            // For vertical directions the candidate wins only if its near gap is below the
            // distance to the best's far edge, floored at 1. For example, moving down with source
            // bottom 100, candidate top 120 and best bottom 300 gives 20 < 200, so true.
            // Horizontal directions skip this and return true.
            if (direction != 17 && direction != 66) {
                val gap = getGapInDirection(direction, source, candidate)
                val otherGap = when (direction) {
                    17 -> source.left - best.left
                    33 -> source.top - best.top
                    66 -> best.right - source.right
                    130 -> best.bottom - source.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                return gap < Math.max(1, otherGap)
            }
            
            return true
        }

        @JvmStatic
        public fun getGapInDirection(direction: Int, source: Rect, dest: Rect): Int {
            // Distance from the source's leading edge to the destination's facing edge, clamped to
            // zero when they overlap; for 17, source left 200 and dest right 150 give 50.
            return when (direction) {
                17 -> Math.max(0, source.left - dest.right)
                66 -> Math.max(0, dest.left - source.right)
                33 -> Math.max(0, source.top - dest.bottom)
                130 -> Math.max(0, dest.top - source.bottom)
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        public fun getCenterDistanceInDirection(direction: Int, source: Rect, dest: Rect): Int {
            return when (direction) {
                // Measures center offset on the axis across the direction of travel; centers use
                // integer halves, so a height of 5 puts the center 2 below the top.
                17, 66 -> Math.abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2))
                33, 130 -> Math.abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2))
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        public fun isFullyBeyondInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
            // True when the destination starts beyond the source's leading edge and its trailing
            // edge is also past the source's trailing edge or past its leading edge; for 17, dest
            // left must be less than source left and dest right either below source right or at
            // most source left.
            return when (direction) {
                17 -> (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
                66 -> (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
                33 -> (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
                130 -> (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        public fun <T : Comparable<T>?> compareNullable(a: T?, b: T?): Int {
            // The same reference, including both null, compares equal; otherwise null sorts before
            // any value.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        @JvmStatic
        public fun isNullOrEmpty(s: String?): Boolean {
            return s == null || s.length == 0
        }

        @JvmStatic
        public suspend fun <T> awaitTask(task: ListItem<T>): T {
            // A finished task is resolved without suspending: its exception is thrown first, then
            // cancellation is reported as CancellationException, and only then is the result
            // returned.
            return if (task.isComplete()) {
                task.getException()?.let { throw it }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                task.getResult()
            } else {
                // Otherwise the coroutine suspends and the continuation is handed to a
                // ContinuationCallback registered as the completion listener; DirectExecutor is
                // passed as the executor for that listener.
                suspendCancellableCoroutine { cont ->
                    task.addOnCompleteListener(
                        Executor { it.run() },
                        ContinuationCallback<T>(cont)
                    )
                }
            }
        }

        @JvmStatic
        public fun createCredentialFromBundle(data: Bundle, type: String): Credential {
            // A password credential needs both an id and a password; if either is missing
            // checkNotNull throws, the catch turns that into an UnknownCredential, and a complete
            // pair yields a CredentialResponse with type code 1.
            if (type == "android.credentials.TYPE_PASSWORD_CREDENTIAL") {
                try {
                    val id = data.getString("androidx.credentials.BUNDLE_KEY_ID")
                    val password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD")
                    checkNotNull(id)
                    checkNotNull(password)
                    return CredentialResponse(password, data, 1)
                } catch (e: Exception) {
                    return UnknownCredential(data, type)
                }
            }
            // A public key credential needs the authentication response JSON string and yields
            // type code 2; a missing string gives an UnknownCredential.
            if (type == "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL") {
                try {
                    val authResponse = data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON")
                    checkNotNull(authResponse)
                    return CredentialResponse(authResponse, data, 2)
                } catch (e: Exception) {
                    return UnknownCredential(data, type)
                }
            }
            if (type == "androidx.credentials.TYPE_RESTORE_CREDENTIAL") {
                // Unlike the other types, a restore credential does not fall back: a missing
                // response raises RestoreCredentialException, and an empty or non-JSON response
                // raises IllegalArgumentException.
                val authResponse = data.getString("androidx.credentials.BUNDLE_KEY_GET_RESTORE_CREDENTIAL_RESPONSE")
                    ?: throw RestoreCredentialException("The device does not contain a restore credential.", 4)
                val credentialResponse = CredentialResponse(data, type)
                if (authResponse.isNotEmpty()) {
                    try {
                        val tokener = JSONTokener(authResponse)
                        val parsed = tokener.nextValue()
                        // Only a JSON object or array is accepted; a bare value such as 42 parses
                        // but still falls through to the exception.
                        if (parsed is JSONObject || parsed is JSONArray) {
                            return credentialResponse
                        }
                    } catch (e: Exception) {
                        // Not valid JSON; rejected below
                    }
                }
                throw IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON")
            } else when (type) {
                "androidx.credentials.TYPE_DIGITAL_CREDENTIAL" -> return try {
                    // A parsing failure for a digital credential becomes an UnknownCredential
                    // instead of propagating.
                    SavePlayletAction.fromBundle(data)
                } catch (e: CredentialParsingException) {
                    UnknownCredential(data, type)
                }
                else -> return UnknownCredential(data, type)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun decodeOrientedBitmap(width: Int, height: Int, data: ByteArray): Bitmap {
            var options: BitmapFactory.Options? = null
            var scaleFactor = 1
            // A height of -1 skips downsampling; otherwise the bounds are decoded first without
            // allocating pixels, reading width bytes of data.
            if (height != -1) {
                options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(data, 0, width, options)
                val largestSide = Math.max(options.outWidth, options.outHeight)
                options.inJustDecodeBounds = false
                options.inSampleSize = 1
                var sideLength = largestSide
                // Doubles the sample size until the halved largest side is no larger than height;
                // a 4000 pixel side with height 1000 halves to 2000 and 1000, giving a sample size
                // of 4.
                while (sideLength > height) {
                    options.inSampleSize *= 2
                    sideLength /= 2
                }
            }
            val originalBitmap = BitmapFactory.decodeByteArray(data, 0, width, options)
            options?.let { it.inSampleSize = scaleFactor }
            // A null bitmap means the bytes were not a decodable image, reported through
            // DecodeErrors.
            if (originalBitmap == null) {
                throw DecodeErrors.create(IllegalStateException(), "Could not decode image data")
            }
            
            // The EXIF data is read from a fresh stream over the whole array, and the stream is
            // closed once the reader is built.
            val reader = ByteArrayInputStream(data).use { stream ->
                ExifReader(stream)
            }
            
            var orientationTag = reader.getAttribute("Orientation")
            // Orientation defaults to 1, which needs no rotation; a missing tag or an unparseable
            // value keeps that default.
            var orientationValue = 1
            orientationTag?.let {
                try {
                    orientationValue = it.toInt()
                } catch (e: NumberFormatException) {
                }
            }
            
            // The matrix applies only these rotations, so values 3 and 4 both turn 180 degrees, 5
            // and 8 turn 270 and 6 and 7 turn 90.
            val rotationDegrees = when (orientationValue) {
                3, 4 -> 180
                5, 8 -> 270
                6, 7 -> 90
                else -> 0
            }
            
            if (rotationDegrees != 0) {
                val matrix = Matrix().apply {
                    postRotate(rotationDegrees.toFloat())
                }
                // Returns a new rotated bitmap of the full source area, built with filtering off.
                return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, false)
            }
            return originalBitmap
        }

        @JvmStatic
        public fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
            // Copies each plain and encrypted topic into the app's own types, keeping the response
            // order.
            val topics = response.topics.map {
                TopicItem(
                    topicId = it.topicId,
                    taxonomyVersion = it.taxonomyVersion,
                    modelVersion = it.modelVersion
                )
            }
            val encryptedTopics = response.encryptedTopics.map { item ->
                EncryptedTopicItem(
                    encryptedTopic = item.encryptedTopic,
                    keyIdentifier = item.keyIdentifier,
                    encapsulatedKey = item.encapsulatedKey
                )
            }
            return TopicsResult(topics, encryptedTopics)
        }

        @JvmStatic
        public fun createEmojiConfig(context: Context): MenuItem2? {
            // Signature reading is chosen by API level, with a separate reader for 28 and later.
            val packageSignatureReader: PackageSignatureReader = if (Build.VERSION.SDK_INT >= 28) {
                PackageSignatureReaderApi28()
            } else {
                PackageSignatureReader()
            }
            
            val packageManager = context.packageManager
            ListAdapter.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val providers = packageManager.queryIntentContentProviders(intent, 0)
            var resolvedProvider: ProviderInfo? = null
            val iterator = providers.iterator()
            
            // Only a provider from a system app is used
            while (iterator.hasNext()) {
                val providerInfo = iterator.next().providerInfo ?: continue
                val appInfo = providerInfo.applicationInfo
                // Flag bit 1 on the application info marks a system app; providers without
                // provider info or application info are skipped.
                if (appInfo != null && (appInfo.flags and 1) == 1) {
                    resolvedProvider = providerInfo
                    break
                }
            }
        
            val config = resolvedProvider?.let {
                try {
                    val authority = it.authority
                    val packageName = it.packageName
                    // All signatures of the provider's package form one set, wrapped in an outer
                    // list as the single certificate set of the font request.
                    val signatures = packageSignatureReader.getSigningSignatures(packageManager, packageName)
                    val signatureList = mutableListOf<ByteArray>()
                    signatures.forEach { signature ->
                        signatureList.add(signature.toByteArray())
                    }
                    val signaturesList = listOf(signatureList)
                    FontRequest(authority, packageName, "emojicompat-emoji-font", signaturesList)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            }
            
            // Returns null when no system provider was found or its package was missing; otherwise
            // the font request is wrapped in a source for the caller.
            return config?.let { MenuItem2(context, it) }
        }
    }
}
