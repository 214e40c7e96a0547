/*
 * Reacts to the outcome of one banner load for one weakly held container. On failure it passes the
 * error text to callback and logs it. On success it attaches a paid-event listener and decides
 * whether the loaded view fills the container, replaces an earlier ad there, or is not added. The
 * container map and waiting set belong to the shared BaseBannerAds cache.
 */
package ads.banner;

import ads.AdLoadResult;
import listeners.PaidEventListener;
import n9.l_2;
import o9.j;

import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Set;

public final class BannerAdListener extends F5.c_2 {
   public final F5.j adView;
   /**
    * Held weakly so a pending load does not keep a detached container alive; d treats a cleared
    * reference as a gone container.
    */
   public final WeakReference containerRef;
   public final BaseBannerAds cache;
    public final H0.d_2 preferences;
   public final String placementKey;
    public final l_2 callback;

    public BannerAdListener(F5.j adView, WeakReference weakReference, BaseBannerAds baseBannerAds, H0.d_2 dataStore, String str, l_2 errorCallback) {
       this.adView = adView;
        this.containerRef = weakReference;
       this.cache = baseBannerAds;
       this.preferences = dataStore;
       this.placementKey = str;
        this.callback = errorCallback;
    }

   @Override
    public final void b(F5.m_2 loadError) {
        F5.j adView = this.adView;

         adView.a();
        String message = loadError.toString();

       j.d(message, "toString(...)");
       this.callback.a(message);
        Log.d("PromotionAdmob", "BannerAdsRule.onAdFailedToLoad:" + loadError.b);
    }

   @Override
    public final void d() {
        F5.j adView = this.adView;

        adView.setOnPaidEventListener(new PaidEventListener(8, adView, this.placementKey));
       ViewGroup viewGroup = (ViewGroup) this.containerRef.get();
       if (viewGroup == null) {

           adView.a();
        } else {
            BaseBannerAds baseBannerAds = this.cache;
            // Checked before any change to the map. A container already in adViews gets its ad
            // replaced, one only in attachedViews gets its first ad, and any other container does
            // not receive this ad.
            boolean containsKey = baseBannerAds.adViews.containsKey(viewGroup);
            H0.d_2 dataStore = this.preferences;
            Set set = baseBannerAds.attachedViews;
            LinkedHashMap linkedHashMap = baseBannerAds.adViews;

            if (containsKey) {
                AdLoadResult adLoadResult = (AdLoadResult) linkedHashMap.get(viewGroup);

                set.remove(viewGroup);
                linkedHashMap.put(viewGroup, new AdLoadResult(adView));
                // The old result is destroyed only when it wraps a different view, so reloading
                // the same view does not destroy the ad just stored.
                if (adLoadResult != null && !j.a(adLoadResult.getAdView(), adView)) {

                    adLoadResult.destroy();
                }

               baseBannerAds.getClass();
               BaseBannerAds.addAdToContainer(viewGroup, adView, dataStore);
            } else if (set.contains(viewGroup)) {
                set.remove(viewGroup);
                linkedHashMap.put(viewGroup, new AdLoadResult(adView));

               baseBannerAds.getClass();
                BaseBannerAds.addAdToContainer(viewGroup, adView, dataStore);
            }  else{

               adView.a();
            }
        }
        Log.d("PromotionAdmob", "BannerAdsRule.onAdLoaded:");
    }
}
