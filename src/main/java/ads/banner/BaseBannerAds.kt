/*
 * Shared banner logic for subclasses, which supply the ad size and the primary and backup (ad unit
 * id, view) pairs. loadBannerWithPrimaryKey tries the primary pair. On an empty id, or on an error
 * reported through its onError, it moves to loadBannerWithBackupKey. When the backup fails, that
 * method drops the container from attachedViews and reports through DataStore.onFailed. Every
 * request launches a BannerLoadJob on the main dispatcher that holds only a weak reference to the
 * container. resolveAdPair builds a pair from the AdsApplication keys, and addAdToContainer places
 * a view centred inside its container.
 */
package ads.banner

import app.ads.AdsApplication
import ads.common.AdsEnvironment
import ads.listener.DataStore
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseBannerAds {

    abstract fun getAdPairForView(context: AppCompatActivity, keyC: AdView): Pair<String, View>

    abstract fun getPrimaryPair(context: AppCompatActivity, adView: View): Pair<String, View>
    abstract fun getBackupPair(context: AppCompatActivity, adView: View): Pair<String, View>

    @JvmField val adViews = LinkedHashMap<Any, Any>()
    /**
     * The backup path removes a container from this set when its last option fails.
     */
    @JvmField val attachedViews = mutableSetOf<ViewGroup>()
    /**
     * Open so that subclasses can change the request; BannerLoadJob calls it on every load.
     */
    open fun createAdRequest(): AdRequest = AdRequest.Builder().build()
    abstract fun createAdSize(context: Context): AdSize

    fun checkApplication(context: Context) {
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AdsApplication) {
            }
        }
    }

    /**
     * Admob reklam isteğinde bulunmamızı sağlayan method.
     * İstek atarken coroutine ile iş parçacık açar.
     *
     * @param viewGroup Reklam yüklemesi gerçekleşecek olan view yi işaretleyen değişken
     * @param adPair Reklam birimi anahtarı ve AdView çifti
     * @param callback Reklam yükleme olayına ait geri dönüş işlemlerini sağlayan arayüz
     * @param onError Reklam arayüzü için alınan id veya tekrar yükleme isteğine göre hata dönerse
     *                onError dönüş çağrısı gerçekleşir.
     */
    fun requestBannerAd(
        viewGroup: ViewGroup,
        adPair: Pair<String, View>,
        callback: DataStore,
        onError: (String) -> Unit
    ) {
        // Only a weak reference reaches the job, so a pending load does not by itself stop the
        // container from being garbage-collected.
        val viewG = WeakReference(viewGroup)

        AdsEnvironment.scope.launch(Dispatchers.Main) {
            BannerLoadJob(
                adPair = adPair,
                owner = this@BaseBannerAds,
                viewRef = viewG,
                listener = callback,
                onError = onError
            ).run()
        }
    }

    /**
     * Birincil anahtar ile banner reklamı yükler.
     * Anahtar boşsa veya yükleme başarısız olursa yedek anahtar ile dener.
     *
     * @param context Reklamı yüklemeye başlayacağımız context
     * @param adView  Reklamın yükleneceği AdView.
     */
    fun loadBannerWithPrimaryKey(
        context: AppCompatActivity,
        viewGroup: ViewGroup,
        adView: View,
        callback: DataStore
    ) {
        // numK.second is passed on to the backup call, so the backup pair is built from the view
        // that the primary pair returned.
        val numK = this.getPrimaryPair(context, adView)
        if (TextUtils.isEmpty(numK.first)) {
            checkApplication(context)
            loadBannerWithBackupKey(context, viewGroup, numK.second, callback)
            return
        }
        requestBannerAd(
            viewGroup, numK,
            callback
        ) {
            // This lambda is the onError passed down to BannerAdListener; any error reported
            // through it starts the backup attempt.
            loadBannerWithBackupKey(context, viewGroup, numK.second, callback)
        }
    }

    /**
     * Yedek anahtar ile banner reklamı yükler.
     * Anahtar boşsa viewGroup'u listeden çıkarır ve hatayı callback ile bildirir.
     */
    fun loadBannerWithBackupKey(
        context: AppCompatActivity,
        viewGroup: ViewGroup,
        adView: View,
        callback: DataStore
    ) {
        val numK = this.getBackupPair(context, adView)
        if (TextUtils.isEmpty(numK.first)) {
            checkApplication(context)
            if (attachedViews.contains(viewGroup)) {
                attachedViews.remove(viewGroup)
            }
            // Reports the empty backup id right away, without sending a request.
            callback.onFailed("AdUnitId is empty")
            return
        }
        requestBannerAd(
            viewGroup,
            numK,
            callback
        ) { error ->
            checkApplication(context)
            attachedViews.remove(viewGroup)
            callback.onFailed(error)
        }
    }

    fun resolveAdPair(
        activity: Context,
        adView: View,
        typeCode: Int,
        remoteKeyId: Int
    ): Pair<String, View> {
        // If the application is not an AdsApplication or the key is empty, the result is empty,
        // which triggers a second lookup below.
        var remoteAdUnitId =
            if (activity.applicationContext is Application) (activity.applicationContext as Application).let { application ->
                if (application is AdsApplication) application.getAdsKey(
                    typeCode,
                    remoteKeyId
                ) else ""
            } else ""

        if (TextUtils.isEmpty(remoteAdUnitId)) {
            // Anahtar boşsa karşılık gelen yedek anahtar kodu denenir
            val fallbackKeyId =
                when (remoteKeyId) {
                    4328 -> 4319
                    4329 -> 4320
                    else -> 4318
                }
            remoteAdUnitId =
                if (activity.applicationContext is Application) (activity.applicationContext as Application).let { application ->
                    if (application is AdsApplication) application.getAdsKey(
                        typeCode,
                        fallbackKeyId
                    ) else ""
                } else ""
        }

        val adView5 = adView as AdView

        // An AdView that already has an ad unit id is not reused. The Google Mobile Ads SDK allows
        // that id to be set only once, so destroy() is called on the old view and a new muted AdView
        // sized by createAdSize is returned instead.
        if (!TextUtils.isEmpty(adView5.adUnitId)) {
            adView5.destroy()
            val cachedAd = AdView(activity).apply {
                setAdSize(createAdSize(activity))
            }
            cachedAd.videoController.mute(true)

            // When both lookups come back empty, the new view has no id and the pair's first
            // element is empty, which the load methods treat as a missing key.
            return if (!TextUtils.isEmpty(remoteAdUnitId)) {
                cachedAd.setAdUnitId(remoteAdUnitId)
                Pair(remoteAdUnitId, cachedAd)
            } else {
                Pair(remoteAdUnitId, cachedAd)
            }
        }

        // A view that has no id yet gets the id directly and is returned itself; with an empty id
        // it is returned unchanged.
        if (!TextUtils.isEmpty(remoteAdUnitId)) {
            adView5.setAdUnitId(remoteAdUnitId)
        }
        return Pair(remoteAdUnitId, adView)
    }

    companion object {
        @JvmStatic
        fun addAdToContainer(
            adViewContainer: ViewGroup,
            adView: View,
            listener: DataStore
        ) {
            // Removing all children first means the container holds only this ad view.
            adViewContainer.setBackgroundColor(Color.WHITE)
            adViewContainer.removeAllViews()


            // FrameLayout and LinearLayout children are centred by gravity, while RelativeLayout
            // children are centred only horizontally. Any other ViewGroup gets null here, and the
            // view is added with default parameters.
            val params = when (adViewContainer) {
                is FrameLayout -> {
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                }

                is LinearLayout -> {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                }

                is RelativeLayout -> {
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                }

                else -> null
            }

            // All three typed branches make the same addView(view, params) call; the when only
            // separates them from the null case.
            when (params) {
                is android.widget.FrameLayout.LayoutParams -> adViewContainer.addView(
                    adView,
                    params
                )

                is android.widget.LinearLayout.LayoutParams -> adViewContainer.addView(
                    adView,
                    params
                )

                is android.widget.RelativeLayout.LayoutParams -> adViewContainer.addView(
                    adView,
                    params
                )

                else -> adViewContainer.addView(adView)
            }

        }

    }
}
