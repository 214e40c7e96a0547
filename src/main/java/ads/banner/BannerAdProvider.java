/*
 * Banner slot with fewer options than the switchable provider. Variant 1 asks for a bottom
 * collapsible banner, variants 0 and 1 size the ad to the screen width, and every variant resolves
 * the same numbers.
 */
package ads.banner;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import kotlin.Pair;

import java.util.UUID;

public final class BannerAdProvider extends BaseBannerAds {
   public final int variant;

    public BannerAdProvider(int i) {

       this.variant = i;
    }

   @Override
    public AdRequest createAdRequest() {
        switch (variant) {
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("collapsible", "bottom");
                // A new random UUID is generated on every call, so each request carries its own
                // id.
                bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
                return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            }

           default:
                return super.createAdRequest();
        }
    }

    @Override
    public final Pair getPrimaryPair(AppCompatActivity loader, View adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
        return resolveAdPair(loader, adView, 4628, 4330);
    }

        @Override
    public final Pair getBackupPair(AppCompatActivity loader, View adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
        // Unlike the primary and per-view pairs, the backup passes 4320 rather than 4628 as the
        // first number.
        return resolveAdPair(loader, adView, 4320, 4330);
    }

    @Override
    public final Pair getAdPairForView(AppCompatActivity loader, AdView adView) {
        return resolveAdPair(loader, adView, 4628, 4330);
    }

    @Override
    public final AdSize createAdSize(Context context) {
        switch (variant) {
           case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                // Same width rule as the switchable provider: pixels over density, truncated, e.g.
                // 720 px at density 2.0 gives 360.
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density));
            }

            case 1: {
                Intrinsics.checkNotNullParameter(context, "context");
                DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();

                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics2.widthPixels / displayMetrics2.density));
            }

            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return new AdSize(-1, 250);
        }
    }
}
