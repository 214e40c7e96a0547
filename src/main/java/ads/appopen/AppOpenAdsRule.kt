/*
 * Holds one app-open ad and its load state, and loads it through a primary and then a backup ad
 * unit key read from the AdsApplication. loadAdsWithPrimaryKey gets a key with getAdsKey2, and
 * requestAd launches an AppOpenLoadJob on the main dispatcher. That job calls loadAppOpenAd, which
 * suspends on a pre-locked Mutex, and writes a successful result back into appOpenAd, isLoading
 * and adLoadTime. If the primary key is empty or all its retries fail, the backup key is tried; if
 * the backup also fails, the listener's onError gets the message. isAdAvailable reads the same
 * shared fields to decide whether the stored ad can still be used.
 */
package ads.appopen

import ads.api.AdStatusListener
import app.ads.AdsApplication
import ads.common.AdsEnvironment
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd as b8
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class AppOpenAdsRule {

    /**
     * Written by AppOpenLoadJob only on success; while it is null, isAdAvailable answers false.
     */
    var appOpenAd: b8? = null
    @JvmField var isLoading = false
    var isReady = false
    /**
     * Wall-clock milliseconds of the last successful load, used by isAdAvailable for the
     * three-hour lifetime check.
     */
    var adLoadTime: Long = 0

    /**
     * Girilen context'e göre admob anahtarını döner.
     * Uygulama AdsApplication değilse boş string döner.
     *
     * @param context Uygulamanın context bilgisini aldığımız değişken
     * @param remoteCode app open ads için anahtar kodu
     *
     * @return string şeklinde admob anahtarı döner
     */
    fun getAdsKey2(
        context: Context,
        remoteCode: Int
    ): String {
        // Any application that is not an AdsApplication yields an empty string, which the load
        // methods treat as a missing key and use to move to the next option.
        return if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AdsApplication) application.getAdsKey(4628, remoteCode) else ""
        } else ""
    }

    /**
     * 10800000 ms is 3 × 60 × 60 × 1000, so an ad loaded at time T stays available up to and
     * including T plus 3 hours and stops being available once the current time passes that point.
     */
    fun isAdAvailable(context: Context): Boolean {
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            // An AdsApplication with ads disabled always answers false, even when an ad is stored;
            // for other application types this check is skipped.
            if ((application is AdsApplication) && !application.isAdsEnabled()) {
                return false
            }
        }
        // Yüklenen reklam 3 saat geçerlidir
        return (appOpenAd != null && !(System.currentTimeMillis() > adLoadTime + 10800000L))
    }

    fun checkAppInstance(context: Context) {
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AdsApplication) {
            }
        }
    }

    /**
     * App open ads için reklamı yükleyen methot.
     *
     * @param context Uygulamanın context bilgisini aldığımız değişken.
     * @param adUnitCode admob reklam birimi anahtarı.
     *
     * @return Başarılıysa b8 şeklinde AppOpenAd, değilse hata nesnesi döner.
     */
    suspend fun loadAppOpenAd(
        context: Context,
        adUnitCode: String
    ): Any? {
        Log.d("PromotionAdmob", "AppOpenAdsRule.loadAds:")
        // Both holders start empty and are handed to AppOpenLoadCallback; after the wait, the
        // result is read from them.
        val appOpenAdHolder = Ref.ObjectRef<b8>()
        val errorHolder = Ref.ObjectRef<Any>()
        // The mutex is created already locked, so the lock() below suspends until
        // AppOpenLoadCallback, which receives it, unlocks it; if it is never unlocked, this
        // coroutine never resumes.
        val AdJob = Mutex(true)
        b8.load(
            context,
            adUnitCode,
            AdRequest.Builder().build(),
            AppOpenLoadCallback(appOpenAdHolder, AdJob, adUnitCode, errorHolder)
        )
        // Kilit, yükleme callback'i tarafından açılana kadar bekler
        AdJob.lock()
        // The mutex is local to this call, so releasing it at once only leaves it in a clean
        // state; nothing else waits on it.
        AdJob.unlock()
        // Returns the ad when it is set, otherwise whatever the error holder holds, which may be
        // null; AppOpenLoadJob counts every result that is not a b8 as a failure.
        return appOpenAdHolder.element ?: errorHolder.element
    }

    /**
     * App open reklamlarını en fazla 3 kez yüklemeyi deneyen fonksiyon.
     * Birinci yüklemede başarısız olursa belirlenmiş bekleme süresi sonunda tekrar yükleme yapar.
     * Bekleme süresi sırasıyla 3sn ve 6sn'dir. İstek atıp tekrar dener.
     * İstek üç denemede de yükleme gerçekleştiremezse sorunu error callback ile iletir.
     *
     * @param context Uygulamanın context bilgisini aldığımız değişken.
     * @param adUnitId admob reklam birimi anahtarı.
     * @param onAdStatusListener Callback arayüzü, reklamdaki olayları dinlemek için belirlenmiş
     *                           method ya arayüz dönecek.
     * @param onError Callback arayüzü, yalnızca hata verme olayı için method döndürecek.
     */
    fun requestAd(
        context: Context,
        adUnitId: String,
        onAdStatusListener: AdStatusListener?,
        onError: (String) -> Unit
    ) {
        // Returns at once. The load runs in AdsEnvironment.scope on the main thread, so success
        // shows only in this rule's fields, and failure only through onError after all retries.
        AdsEnvironment.scope.launch(Dispatchers.Main) {
            AppOpenLoadJob(
                rule = this@AppOpenAdsRule,
                context = context,
                adUnitId = adUnitId,
                callback = onAdStatusListener,
                onError = onError
            ).run()
        }
    }

    fun loadAdsWithPrimaryKey(
        context: Context,
        onAdStatusListener: AdStatusListener?
    ) {
        // An empty primary key goes straight to the backup key without sending any request.
        val primaryAdUnitId = getAdsKey2(context, 8319)
        if (TextUtils.isEmpty(primaryAdUnitId)) {
            checkAppInstance(context)
            loadAdsWithBackupKey(context, onAdStatusListener)
            return
        }
        // The trailing lambda is onError. A final failure of the primary unit, after its three
        // attempts, starts a whole new series of attempts with the backup key.
        requestAd(
            context,
            primaryAdUnitId,
            onAdStatusListener
        ) {
            loadAdsWithBackupKey(context, onAdStatusListener)
        }
    }


    fun loadAdsWithBackupKey(
        context: Context,
        onAdStatusListener: AdStatusListener?
    ) {
        val backupAdUnitId = getAdsKey2(context, 8318)
        if (TextUtils.isEmpty(backupAdUnitId)) {
            checkAppInstance(context)
            // No job runs on this path, so isLoading is cleared here before the empty key is
            // reported.
            isLoading = false
            onAdStatusListener?.onError("AdUnitId is empty")
            return
        }
        // A backup failure ends the chain: isLoading is reset and the message from AppOpenLoadJob
        // goes to the listener, if one was given.
        requestAd(
            context,
            backupAdUnitId,
            onAdStatusListener
        ) { error ->
            isLoading = false
            onAdStatusListener?.onError(error)
        }
    }
}
