/*
 * Loads an AdMob interstitial ad once a shared readiness flow reports true. A primary unit id is
 * tried first, and an empty one switches to a fallback id. The chosen id goes to requestAd, which
 * runs loadAd up to three times with growing delays and keeps a loaded ad in interstitialAd.
 * loadAd turns the SDK callback into a suspending call by waiting on a Mutex that starts locked.
 * Both entry points cast the context to Activity, so callers must pass an Activity.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.ads.AdsApplication
import ads.api.AdStatusListener as AdsListener
import ads.flow.ActivityAdCallback
import ads.common.AdsEnvironment as ScopeHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import net.fenvaro.android.xmlparser.application.AbstractApplication

abstract class InterstitialAdLoader {
    abstract fun getAdUnitId(context: Context): String

    abstract fun getProdAdUnitId(context: Context): String?

    abstract fun getTestAdUnitId(context: Context): String

    abstract fun getAdKeyName(): String?

    @JvmField var adReady = false

    private var interstitialAd: InterstitialAd? = null

    /**
     * 获取后台配置的广告 key
     */
    fun getAdsKey3(context: Context, min: Int, def: Int): String {
        var ad = ""
        val application = context.applicationContext

        // Returns an empty string unless the application context is both an Application and an
        // AdsApplication. In that case it is cast to AbstractApplication and its getAdsKey result
        // is returned; min is never read.
        if (application is Application && application is AdsApplication) {
            ad = (application as AbstractApplication).getAdsKey(
                4628, def
            )
        }
        return ad
    }


    fun checkApplication(context: Context) {
        val application = context.applicationContext
        if (application is Application && application is AdsApplication) {
        }
    }

    //// 加载广告
    fun loadAdWithPrimaryKey(
        context: Context,
        adsListener: AdsListener?
    ) {
        var admob_id = getAdUnitId(context)
        // An empty primary id takes the fallback path and sends no request with this id.
        if (TextUtils.isEmpty(admob_id)) {
            checkApplication(context)


            loadAdWithFallbackKey(context, adsListener)
            return
        }
        requestAd(
            context, admob_id, adsListener, ActivityAdCallback(this, context as Activity, adsListener, 1)
        )
    }

    /// 加载广告
    fun loadAdWithFallbackKey(
        context: Context,
        adsListener: AdsListener?
    ) {
        val admob_id = getTestAdUnitId(context)
        // With no fallback id either, the listener gets onError at once and no load is attempted.
        if (TextUtils.isEmpty(admob_id)) {
            checkApplication(context)
            adReady = false
            adsListener?.onError("AdUnitId is empty")
            return
        }
        requestAd(
            context, admob_id, adsListener, ActivityAdCallback(this, context as Activity, adsListener, 2)
        )
    }


    /**
     * 加载插屏广告，失败时最多重试两次
     */
    fun requestAd(
        context: Context, adUnitId: String, adsListener: AdsListener?, errorCallback: (String) -> Unit
    ) {
        val activity = context as Activity
        // requestAd returns right away, and the work runs in this main-thread coroutine.
        ScopeHolder.scope.launch(Dispatchers.Main) {
            // Suspends until isInitialized first emits true, so no ad request starts before that.
            ScopeHolder.isInitialized.first { it }
            val maxRetryCount = 2
            var retryCount = 0
            var result = loadAd(activity, adUnitId)
            // The delay grows by 3 seconds per failure: 3 s after the first, 6 s after the second.
            // At most three loads run. Once retryCount reaches 2, the last result goes to
            // errorCallback as its AdError text, or "Unknown ERROR" when it is not an AdError.
            while (true) {
                if (result is InterstitialAd) {
                    interstitialAd = result
                    adReady = true
                    break
                } else if (retryCount >= maxRetryCount) {
                    val error = result as? AdError
                    errorCallback(error?.toString() ?: "Unknown ERROR")
                    break
                } else {
                    retryCount++
                    delay((retryCount * 3).seconds)
                    result = loadAd(activity, adUnitId)
                }
            }
        }
    }


    suspend fun loadAd(activity: Activity, admob_id: String): Any? {
        // These refs are handed to the load callback, which fills in either the ad or an error
        // object.
        val resultObjectRef = Ref.ObjectRef<InterstitialAd>()
        val errorObjectRef = Ref.ObjectRef<Any>()
        Log.d("PromotionAdmob", "InterstitialAdsRule.loadAds:")
        // 回调中解锁，等待加载结果
        val mutex = Mutex(true)
        InterstitialAd.load(
            activity, admob_id, AdRequest.Builder().build(),
            InterstitialLoadResultCallback(
                resultObjectRef, mutex, admob_id, errorObjectRef
            )
        )
        // The mutex was created locked, so this lock suspends until the callback unlocks it.
        // Unlocking straight after leaves the mutex free.
        mutex.lock()
        mutex.unlock()
        // A loaded ad takes precedence. Otherwise the error object is returned, which is null if
        // the callback set neither.
        return resultObjectRef.element ?: errorObjectRef.element
    }
}
