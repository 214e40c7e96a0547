/*
 * Starts one banner load for an (ad unit id, view) pair once the ads environment reports that it
 * is initialized. It attaches a BannerAdListener that carries the owner, a weak reference to the
 * container, the data listener and onError. It then asks the AdView to load with the owner's
 * request, so every outcome after that point is handled through that listener.
 */
package ads.banner

import ads.common.AdsEnvironment
import ads.listener.DataStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.first

class BannerLoadJob(
    private val adPair: Pair<String, View>,
    private val owner: BaseBannerAds,
    private val viewRef: WeakReference<ViewGroup>,
    private val listener: DataStore,
    private val onError: (String) -> Unit
) {
    suspend fun run() {
        AdsEnvironment.isInitialized.first { it }
        Log.d("PromotionAdmob", "BannerAdsRule.loadBanner:")

        val adUnitId = adPair.first
        // The second element must be an AdView; any other View throws ClassCastException here.
        val adView = adPair.second as AdView

        // The listener is attached before loadAd, so every callback from this load reaches it.
        adView.setAdListener(
            BannerAdListener(
                adView,
                viewRef,
                owner,
                listener,
                adUnitId,
                onError
            )
        )

        adView.loadAd(owner.createAdRequest())
    }
}
