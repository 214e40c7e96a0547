/*
 * Keeps banner providers in a SparseArray keyed by int. On release it empties each provider's
 * waiting set, destroys every loaded ad result and strips the ad from its container.
 */
package ads.banner;

import bannerview.BannerHolder;

import android.util.SparseArray;
import android.view.ViewGroup;

import app.ads.Releasable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BannerViewRegistry implements Releasable {
    public final SparseArray banners = new SparseArray();

    @Override
    public final void release() {
        SparseArray sparseArray = this.banners;
        int size = sparseArray.size();

        for (int i = 0; i < size; i++) {
            BaseBannerAds baseBannerAds = (BaseBannerAds) sparseArray.valueAt(i);

            baseBannerAds.attachedViews.clear();
            LinkedHashMap linkedHashMap = baseBannerAds.adViews;
            Iterator it = ((Set) linkedHashMap.entrySet()).iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                ViewGroup viewGroup = (ViewGroup) entry.getKey();
                BannerHolder adLoadResult = (BannerHolder) entry.getValue();

               // The result is destroyed before the container's children are removed. The map is
               // cleared only after the loop, as removing entries during entrySet iteration could
               // throw ConcurrentModificationException.
               adLoadResult.destroy();
                viewGroup.removeAllViews();
            }

           linkedHashMap.clear();
        }
    }
}
