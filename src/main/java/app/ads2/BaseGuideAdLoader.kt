/*
 * Loads a native ad for a guide page and renders it into a given container, and subclasses choose
 * the layout, the layout params, the media option and the asset binding. loadAd checks whether ads
 * are enabled and registers the container. It then tries the unit from getFallbackAdUnitId, then
 * the unit from getAdUnitId, and finally hands off to loadAdWithUnitId; each step runs only when
 * the one before it is empty or fails to load. requestAd builds and starts each load on the main
 * dispatcher. A loaded ad goes through inflateNativeAd, which inflates the chosen layout, binds
 * its assets with bindNativeAdView, swaps the result into the container and reports to the
 * callback.
 */
package app.ads2

import app.ads.AdsApplication
import ads.flow.GuideAdLoader
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.fenvaro.ellatia.R
import com.fenvaro.ellatia.ui.guide.GuideActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.yd
import com.google.android.gms.internal.ads.zN
import R5.j
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.AdLoadResult
import ads.common.AdsEnvironment as AppScopes

/**
 * Subclasses must supply getLayoutForRatio; loadAd and requestAd are final, so the order of
 * attempts and the inflate path stay fixed.
 */
abstract class BaseGuideAdLoader : GuideAdLoader() {

    // ── Template methods ──────────────────────────────────────────────────────

    /** AdMob layout resource ID for the given ad aspect ratio. */
    abstract fun getLayoutForRatio(ratio: Float): Int

    /** Layout params of the NativeAdView placed into the container. */
    open fun createLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    /** Bind asset views into [adView]. */
    open fun bindNativeAdView(nativeAd: yd, adView: NativeAdView) {
        // A fresh MediaView is created on every bind and fills ad_media_container (-1 is
        // MATCH_PARENT), replacing whatever was left in it; when the layout has no such container,
        // no media view is registered and the media block below is skipped.
        val mediaContainer = adView.findViewById<FrameLayout>(R.id.ad_media_container)
        if (mediaContainer != null) {
            val adMediaView = MediaView(adView.getContext())
            mediaContainer.removeAllViews()
            mediaContainer.addView(adMediaView, ViewGroup.LayoutParams(-1, -1))
            adView.setMediaView(adMediaView)
        }
        val headlineView      = adView.findViewById<TextView>(R.id.ad_headline)
        val bodyView          = adView.findViewById<TextView>(R.id.ad_body)
        val ctaView           = adView.findViewById<View>(R.id.ad_call_to_action)
        val advertiserView    = adView.findViewById<TextView>(R.id.ad_advertiser)
        val adQualificationView = adView.findViewById<ImageView>(R.id.ad_qualification_id)
        // Views are registered on the NativeAdView here, and setNativeAd runs at the end, so the
        // SDK can attach clicks and impressions to them; the icon slot is fed by the
        // ad_qualification_id ImageView.
        adView.headlineView   = headlineView
        adView.bodyView       = bodyView
        adView.callToActionView = ctaView
        adView.iconView       = adQualificationView
        adView.advertiserView = advertiserView
        val boundHeadline = adView.headlineView
        if (boundHeadline != null) {
            // A missing headline, body, icon or rating collapses with GONE, while missing media,
            // call to action or advertiser use INVISIBLE so their space stays in the layout.
            if (nativeAd.b() != null) { boundHeadline.visibility = View.VISIBLE; (boundHeadline as TextView).setText(nativeAd.b()) }
            else boundHeadline.visibility = View.GONE
        }
        val mediaView = adView.mediaView
        if (mediaView != null) {
            if (nativeAd.h() != null) { mediaContainer?.visibility = View.VISIBLE; mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP); mediaView.setMediaContent(nativeAd.h()!!) }
            else mediaContainer?.visibility = View.INVISIBLE
        }
        val boundBody = adView.bodyView
        if (boundBody != null) {
            if (nativeAd.a() != null) { boundBody.visibility = View.VISIBLE; (boundBody as TextView).setText(nativeAd.a()) }
            else boundBody.visibility = View.GONE
        }
        val boundCta = adView.callToActionView
        if (boundCta != null) {
            if (nativeAd.g() != null) { boundCta.visibility = View.VISIBLE; (boundCta as TextView).setText(nativeAd.g()) }
            else boundCta.visibility = View.INVISIBLE
        }
        val boundIcon = adView.iconView
        if (boundIcon != null) {
            // The icon is shown only when both nativeAd.c and its c field, read as a Drawable, are
            // non-null.
            val icon = nativeAd.c; val d = if (icon != null) icon.c as Drawable? else null
            if (icon != null && d != null) { boundIcon.visibility = View.VISIBLE; (boundIcon as ImageView).setImageDrawable(d) }
            else boundIcon.visibility = View.GONE
        }
        // starRatingView is not assigned in this method, so this branch acts only if the view
        // already had one set.
        val starRatingView = adView.starRatingView
        if (starRatingView != null) {
            if (nativeAd.i() != null) { starRatingView.visibility = View.VISIBLE; (starRatingView as RatingBar).rating = nativeAd.i()!!.toFloat() }
            else starRatingView.visibility = View.GONE
        }
        val boundAdvertiser = adView.advertiserView
        if (boundAdvertiser != null) {
            if (nativeAd.f() != null) { boundAdvertiser.visibility = View.VISIBLE; (boundAdvertiser as TextView).setText(nativeAd.f()) }
            else boundAdvertiser.visibility = View.INVISIBLE
        }
        // Must stay last so every asset view above is registered before the ad is attached.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Passed to setMediaAspectRatio in requestAd; the default is AD_VIEW_CONTENT (2).
     */
    open fun getAdViewType(): Int = AD_VIEW_CONTENT

    // ── Template implementation ───────────────────────────────────────────────

    final override fun loadAd(activity: GuideActivity, viewGroup: ViewGroup,
                              pageName: String, adIndex: Int, callback: zN) {
        val applicationContext = activity.applicationContext
        if (applicationContext is Application) {
            // When ads are turned off, the callback gets null through b, and no container is
            // recorded and no request is made.
            if (applicationContext is AdsApplication && !applicationContext.isAdsEnabled()) {
                callback.b(null); return
            }
        }
        // Recorded in the inherited containers collection before any unit id is read.
        containers.add(viewGroup)
        val fallback = getFallbackAdUnitId(activity)
        // Order of attempts: fallback unit, then the regular unit from getAdUnitId, then
        // loadAdWithUnitId. Each next step runs either because the id is empty or from the
        // errorCallback of the failed request. Example: an empty fallback and a non-empty
        // getAdUnitId give one request, and loadAdWithUnitId runs only if that request fails.
        if (TextUtils.isEmpty(fallback)) {
            onAdUnitIdMissing(activity)
            val adUnitId = getAdUnitId(activity)
            if (TextUtils.isEmpty(adUnitId)) {
                onAdUnitIdMissing(activity)
                loadAdWithUnitId(activity, viewGroup, 1, pageName, adIndex, callback)
                return
            }
            requestAd(activity, viewGroup, adUnitId, 1, pageName, adIndex, callback) {
                loadAdWithUnitId(activity, viewGroup, 1, pageName, adIndex, callback)
            }
            return
        }
        // When a fallback id is present it is requested first, and only its load failure reads
        // getAdUnitId and continues down the chain.
        requestAd(activity, viewGroup, fallback, 1, pageName, adIndex, callback) {
            val adUnitId = getAdUnitId(activity)
            if (TextUtils.isEmpty(adUnitId)) {
                loadAdWithUnitId(activity, viewGroup, 1, pageName, adIndex, callback)
            } else {
                requestAd(activity, viewGroup, adUnitId, 1, pageName, adIndex, callback) {
                    loadAdWithUnitId(activity, viewGroup, 1, pageName, adIndex, callback)
                }
            }
        }
    }

    final override fun requestAd(activity: GuideActivity, container: ViewGroup,
                                 adUnitId: String, adType: Int, pageName: String,
                                 adIndex: Int, callback: zN, errorCallback: () -> Unit) {
        // The container is held weakly so a pending load does not keep the view alive; if the
        // container is gone when the ad arrives, the ad is destroyed instead of shown.
        val containerRef = WeakReference(container)
        // Building and starting the AdLoader happens on the main dispatcher.
        AppScopes.scope.launch(Dispatchers.Main) {
            AdLoader.Builder(activity, adUnitId)
                .forNativeAd { nativeAd ->
                    val adContainer = containerRef.get()
                    if (adContainer != null) {
                        // adIndex is passed on as closeRes, so its value decides the close button
                        // in inflateNativeAd.
                        inflateNativeAd(this@BaseGuideAdLoader, adContainer, nativeAd as yd,
                            AdLoadResult(adType), adIndex, callback)
                    } else {
                        nativeAd.destroy()
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // Only load failures advance the chain; a successful load never calls
                        // errorCallback.
                        errorCallback()
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(getAdViewType()).build())
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Returns the key from AdsApplication.getAdsKey, or an empty string when the application is
     * not an AdsApplication.
     */
    fun getAdsKey4(context: Context, adType: Int, adIndex: Int): String {
        if (context.applicationContext is Application) {
            val app = context.applicationContext as Application
            if (app is AdsApplication) {
                return app.getAdsKey(adType, adIndex)
            }
        }
        return ""
    }

    companion object {

        private const val AD_VIEW_CONTENT  = 2

        @JvmStatic
        fun inflateNativeAd(loader: BaseGuideAdLoader, container: ViewGroup,
                            nativeAd: yd, result: AdLoadResult, closeRes: Int,
                            callback: zN) {
            // Without media content the layout for a square ratio is used
            val mediaContent = nativeAd.h()
            // The ratio read from the media content selects the layout through getLayoutForRatio;
            // a RemoteException while reading it is logged and yields 0f.
            val ratio = if (mediaContent != null) {
                try {
                    mediaContent.a.b()
                } catch (e: RemoteException) {
                    j.d("", e)
                    0f
                }
            } else 1f
            val context = container.context
            val adView = NativeAdView(context)
            adView.setBackgroundColor(context.getColor(2131100743))
            adView.layoutParams = loader.createLayoutParams()
            // The layout is inflated with attachToRoot false and then added, so its params come
            // from the parent adView, while adView itself takes createLayoutParams, which is
            // MATCH_PARENT by WRAP_CONTENT by default.
            adView.addView(LayoutInflater.from(context).inflate(loader.getLayoutForRatio(ratio), adView, false))
            val closeView = adView.findViewById<ImageView>(2131361950)
            // A non-zero closeRes is shown as the close image and wired to CloseAdClickListener
            // with the callback; zero, for example adIndex 0, hides the close view.
            if (closeRes != 0) {
                closeView?.visibility = View.VISIBLE
                closeView?.setImageResource(closeRes)
                closeView?.setOnClickListener(CloseAdClickListener(callback))
            } else {
                closeView?.visibility = View.GONE
            }
            loader.bindNativeAdView(nativeAd, adView)
            // The container is cleared so only this ad view remains, and the callback receives the
            // AdLoadResult only after the view is in place.
            container.removeAllViews()
            container.addView(adView)
            callback.b(result)
        }
    }
}
