/*
 * Reacts to the outcome of one banner load for one weakly held container. On failure it passes the
 * error text to callback and logs it. On success it attaches a paid-event listener and decides
 * whether the loaded view fills the container, replaces an earlier ad there, or is not added. The
 * container map and waiting set belong to the shared BaseBannerAds cache.
 */
package ads.banner;

import bannerview.BannerHolder;
import listeners.PaidEventListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ads.listener.DataStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Set;

public final class BannerAdListener extends AdListener {
   public final AdView adView;
   /**
    * Held weakly so a pending load does not keep a detached container alive; onAdLoaded treats a cleared
    * reference as a gone container.
    */
   public final WeakReference containerRef;
   public final BaseBannerAds cache;
    public final DataStore preferences;
   public final String placementKey;
    public final Function1 callback;

    public BannerAdListener(AdView adView, WeakReference weakReference, BaseBannerAds baseBannerAds, DataStore dataStore, String str, Function1 errorCallback) {
       this.adView = adView;
        this.containerRef = weakReference;
       this.cache = baseBannerAds;
       this.preferences = dataStore;
       this.placementKey = str;
        this.callback = errorCallback;
    }

   @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        AdView adView = this.adView;

         adView.destroy();
        String message = loadError.toString();

       Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
       this.callback.invoke(message);
        Log.d("PromotionAdmob", "BannerAdsRule.onAdFailedToLoad:" + loadError.getMessage());
    }

   @Override
    public final void onAdLoaded() {
        AdView adView = this.adView;

        adView.setOnPaidEventListener(new PaidEventListener(8, adView, this.placementKey));
       ViewGroup viewGroup = (ViewGroup) this.containerRef.get();
       if (viewGroup == null) {

           adView.destroy();
        } else {
            BaseBannerAds baseBannerAds = this.cache;
            // Checked before any change to the map. A container already in adViews gets its ad
            // replaced, one only in attachedViews gets its first ad, and any other container does
            // not receive this ad.
            boolean containsKey = baseBannerAds.adViews.containsKey(viewGroup);
            DataStore dataStore = this.preferences;
            Set set = baseBannerAds.attachedViews;
            LinkedHashMap linkedHashMap = baseBannerAds.adViews;

            if (containsKey) {
                BannerHolder adLoadResult = (BannerHolder) linkedHashMap.get(viewGroup);

                set.remove(viewGroup);
                linkedHashMap.put(viewGroup, new BannerHolder(adView));
                // The old result is destroyed only when it wraps a different view, so reloading
                // the same view does not destroy the ad just stored.
                if (adLoadResult != null && !Intrinsics.areEqual(adLoadResult.adView, adView)) {

                    adLoadResult.destroy();
                }

               baseBannerAds.getClass();
               BaseBannerAds.addAdToContainer(viewGroup, adView, dataStore);
            } else if (set.contains(viewGroup)) {
                set.remove(viewGroup);
                linkedHashMap.put(viewGroup, new BannerHolder(adView));

               baseBannerAds.getClass();
                BaseBannerAds.addAdToContainer(viewGroup, adView, dataStore);
            }  else{

               adView.destroy();
            }
        }
        Log.d("PromotionAdmob", "BannerAdsRule.onAdLoaded:");
    }
}
