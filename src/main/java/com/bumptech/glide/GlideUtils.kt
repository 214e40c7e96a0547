/*
 * Stateless helper functions: argument checks, a byte narrowing, null-safe equality,
 * coroutine-context element lookup and combination, image header probing, rounding, task
 * completion from a status, theme attribute lookup, CSS color formatting, and running a callable
 * under a relaxed StrictMode policy. The one stateful helper reads and clears a stored ad revenue
 * total under the collector's lock, then reports it to analytics. The image probes walk a parser
 * list in order over one marked stream, and stop at the first parser that gives a known answer.
 */
package com.bumptech.glide

import app.ads.AdValueCollector
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.appcompat.content.res.AppCompatResources
import com.google.common.base.Preconditions
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object d_2 {

    @JvmStatic
    fun a(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun b(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun c(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    /** Narrows [value] to a byte, rejecting values that don't fit in 8 unsigned bits. */
    @JvmStatic
    fun d(value: Long): Byte {
        // The condition is true only for 0..255: 255 shr 8 is 0, 256 shr 8 is 1, and -1 shr 8 is
        // -1.
        Preconditions.checkArgument(value shr 8 == 0L, "out of range: %s", value)
        // Keeps the low 8 bits as a signed byte, so 200 becomes -56.
        return value.toInt().toByte()
    }

    /** Reports the accumulated ad revenue as the analytics event [eventName] and resets it. */
    @JvmStatic
    fun e(eventName: String) {
        // Holding the collector's lock means no other holder of it can add to the total between
        // the read and the reset.
        synchronized(AdValueCollector.lock) {
            val longValue = AdValueCollector.preferences().getLong("PeriodAdValue", 0L)
            // The total is zeroed before reporting, so this period's value is not reported twice.
            AdValueCollector.preferences().edit().putLong("PeriodAdValue", 0L).apply()
            val bundle = Bundle()
            // The stored long counts millionths of the currency, so 1500000 is reported as 1.5.
            bundle.putDouble("value", longValue / 1E06)
            bundle.putString("currency", "USD")
            bundle.putString("spKey", "PeriodAdValue")
            FirebaseAnalytics.getInstance(AdValueCollector.context).logEvent(eventName, bundle)
            Log.d("AdmobAdValueCollect", "collectPeriodAdRevenue:$eventName:$longValue")
        }
    }

    @JvmStatic
    fun f(first: Any?, second: Any?): Boolean =
        first === second || first != null && first == second

    @JvmStatic
    fun g(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        // This is the lookup rule of a single-element context: it yields itself only for its own
        // key.
        if (element.key == key) {
            return element
        }
        return null
    }

    @JvmStatic
    fun h(context: Context): Application? {
        // Returns null when the application context is some other Context type.
        if (context.applicationContext is Application) {
            return context.applicationContext as Application
        }
        return null
    }

    @JvmStatic
    fun i(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    @JvmStatic
    @Throws(IOException::class)
    fun j(arrayPool: ArrayPool, inputStream: InputStream?, parsers: ArrayList<ImageHeaderParser>): Int {
        // A missing stream skips the loop and yields -1.
        var `is` = inputStream
        if (`is` != null) {
            // Streams without mark support are wrapped so that reset() can return to the start.
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(`is`, arrayPool)
            }
            // The read limit is 5 MiB, so a parser that reads past that much header may make
            // reset() fail.
            `is`.mark(5242880)
            val size = parsers.size
            for (index in 0 until size) {
                val parser = parsers[index]
                val orientation: Int
                try {
                    orientation = parser.getOrientation(`is`, arrayPool)
                } finally {
                    // Reset runs in finally, so every parser starts at the same position, even
                    // after one throws.
                    `is`.reset()
                }
                // -1 means the parser could not tell the orientation, so the next one is tried.
                if (orientation != -1) {
                    return orientation
                }
            }
        }
        return -1
    }

    @JvmStatic
    @Throws(IOException::class)
    fun k(
        arrayPool: ArrayPool,
        inputStream: InputStream?,
        parsers: ArrayList<ImageHeaderParser>,
    ): ImageHeaderParser.ImageType {
        // Like the orientation probe, it marks the stream, resets after each parser and returns
        // the first type that is not UNKNOWN.
        if (inputStream == null) return ImageHeaderParser.ImageType.UNKNOWN

        var `is`: InputStream = inputStream
        if (!`is`.markSupported()) {
            `is` = RecyclableBufferedInputStream(`is`, arrayPool)
        }

        `is`.mark(5242880)

        val size = parsers.size
        for (index in 0 until size) {
            val parser = parsers[index]
            val type: ImageHeaderParser.ImageType

            try {
                type = parser.getType(`is`)
            } finally {
                `is`.reset()
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN
    }

    @JvmStatic
    fun l(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
        if (element.key == key) EmptyCoroutineContext else element

    @JvmStatic
    fun m(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
        // Adding to an empty context returns the element itself and skips the fold.
        if (context === EmptyCoroutineContext) {
            return element
        }
        return element + context
    }

    @JvmStatic
    fun n(value: Float): Int {
        // Math.round(NaN) would silently return 0, so NaN is rejected instead. For example 2.5f
        // rounds to 3 and -2.5f to -2.
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    @JvmStatic
    fun o(status: Status, result: Any?, taskCompletionSource: TaskCompletionSource<Any?>) {
        if (status.isSuccess) {
            taskCompletionSource.setResult(result)
            return
        }
        // Failures that carry a resolution become ResolvableApiException, so callers can tell them
        // apart from plain ApiException.
        val exception = if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)
        taskCompletionSource.setException(exception)
    }

    @JvmStatic
    fun p(context: Context, attr: Int): Int {
        // Reads the attribute from the platform activity animation style and gives -1 when it has
        // no resource; the array must be recycled after reading.
        val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
        val resId = array.getResourceId(0, -1)
        array.recycle()
        return resId
    }

    @JvmStatic
    fun q(color: Int): String =
        String.format(
            Locale.US, "rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color),
            Color.blue(color), Color.alpha(color) / 255.0
        )

    /** Runs [callable] with disk reads and writes allowed, returning null if it fails. */
    @JvmStatic
    fun r(context: Context, callable: Callable<*>): Any? {
        // Any Throwable, including one thrown while setting the policy, is logged and reported,
        // and the method returns null.
        try {
            val threadPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                        .permitDiskWrites().build()
                )
                return callable.call()
            } finally {
                // The caller's original policy is restored in finally, whether the call succeeds
                // or fails.
                StrictMode.setThreadPolicy(threadPolicy)
            }
        } catch (e: Throwable) {
            Log.e("Ads", "Unexpected exception.", e)
            // The ad SDK also filed the failure with its own crash reporter, which is not served here.
            return null
        }
    }
}
