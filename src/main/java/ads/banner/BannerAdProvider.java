/*
 * Banner slot with fewer options than the switchable provider. Variant 1 asks for a bottom
 * collapsible banner, variants 0 and 1 size the ad to the screen width, and every variant resolves
 * the same numbers.
 */
package ads.banner;

import h.i;
import o9.j;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.UUID;

public final class BannerAdProvider extends BaseBannerAds {
   public final int variant;

    public BannerAdProvider(int i) {

       this.variant = i;
    }

   @Override
    public F5.g_2 createAdRequest() {
        switch (variant) {
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("collapsible", "bottom");
                // A new random UUID is generated on every call, so each request carries its own
                // id.
                bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
                return new F5.g_2((F5.f_2) new F5.f_2(2).j(bundle));
            }

           default:
                return super.createAdRequest();
        }
    }

    @Override
    public final Z8.g_2 getPrimaryPair(i loader, View adView) {
        j.e(adView, "adView");
        return resolveAdPair(loader, adView, 4628, 4330);
    }

        @Override
    public final Z8.g_2 getBackupPair(i loader, View adView) {
        j.e(adView, "adView");
        // Unlike the primary and per-view pairs, the backup passes 4320 rather than 4628 as the
        // first number.
        return resolveAdPair(loader, adView, 4320, 4330);
    }

    @Override
    public final Z8.g_2 getAdPairForView(i loader, F5.j adView) {
        return resolveAdPair(loader, adView, 4628, 4330);
    }

    @Override
    public final F5.h_2 createAdSize(Context context) {
        switch (variant) {
           case 0: {
                j.e(context, "context");
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                // Same width rule as the switchable provider: pixels over density, truncated, e.g.
                // 720 px at density 2.0 gives 360.
                return F5.h_2.a(context, (int) (displayMetrics.widthPixels / displayMetrics.density));
            }

            case 1: {
                j.e(context, "context");
                DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();

                return F5.h_2.a(context, (int) (displayMetrics2.widthPixels / displayMetrics2.density));
            }

            default:
                j.e(context, "context");
                return new F5.h_2(-1, 250);
        }
    }
}
