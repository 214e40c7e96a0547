/*
 * Load callback of InterstitialAdLoader.loadAd: puts the loaded ad or the load error into the
 * holder it was given, then unlocks the mutex that the load is waiting on.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class InterstitialLoadResultCallback(
    private val adHolder: Ref.ObjectRef<InterstitialAd>,
    private val lock: Mutex,
    private val adUnitId: String,
    private val errorHolder: Ref.ObjectRef<Any>
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        adHolder.element = ad
        lock.unlock()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("PromotionAdmob", "InterstitialAdsRule.onAdFailedToLoad:$adUnitId $error")
        errorHolder.element = error
        lock.unlock()
    }
}
