/*
 * Load callback of AppOpenAdsRule.loadAppOpenAd: puts the loaded ad or the load error into the
 * holder it was given, then unlocks the mutex that the load is waiting on.
 */
package ads.appopen

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class AppOpenLoadCallback(
    private val adHolder: Ref.ObjectRef<AppOpenAd>,
    private val lock: Mutex,
    private val adUnitId: String,
    private val errorHolder: Ref.ObjectRef<Any>
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        adHolder.element = ad
        lock.unlock()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("PromotionAdmob", "AppOpenAdsRule.onAdFailedToLoad:$adUnitId $error")
        errorHolder.element = error
        lock.unlock()
    }
}
