/*
 * Configures one banner slot whose behaviour is fixed by the constructor's variant. Variant 1 adds
 * collapsible extras to the request, and each variant picks its own second number for the primary,
 * backup and per-view pairs passed to resolveAdPair. The variant also picks the ad size. Variants
 * outside 0 to 4 get the same pairs as variant 4 but their own size.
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

public class SwitchableAdProvider extends BaseBannerAds {
   /**
    * Read by every switch below and never changed after construction, so one instance always
    * serves the same layout.
    */
   public final int variant;

   public SwitchableAdProvider(int i) {

        this.variant = i;
    }

   @Override
    public AdRequest createAdRequest() {
        switch (variant) {
           case 1: {
                // Only variant 1 gets the extras bundle asking for a bottom collapsible banner;
                // all others use the base request unchanged.
                Bundle bundle = new Bundle();

                bundle.putString("collapsible", "bottom");
                return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            }

           default:
                return super.createAdRequest();
        }
    }

    @Override
    public final Pair getPrimaryPair(AppCompatActivity loader, View view) {
        // Every case passes 4628 first; only the second number varies, and variants 2 and 3 share
        // 4325.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4319);

            case 1:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4328);

            case 2:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4325);

            case 3:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4325);

            case 4:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4322);

            default:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4322);
        }
    }

        @Override
    public final Pair getBackupPair(AppCompatActivity loader, View view) {
        // Each backup number is one below the primary of the same variant, e.g. variant 0 uses
        // 4318 against primary 4319.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4318);

            case 1:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4327);

            case 2:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4324);

            case 3:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4324);

            case 4:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4321);

            default:
                Intrinsics.checkNotNullParameter(view, "adView");

                return resolveAdPair(loader, view, 4628, 4321);
        }
    }

   @Override
    public final Pair getAdPairForView(AppCompatActivity loader, AdView adView) {
        // Each per-view number is one above the primary of the same variant, e.g. 4320 for variant
        // 0; the view is passed on without the null check the other two getters make.
        switch (variant) {
            case 0:
                return resolveAdPair(loader, adView, 4628, 4320);

            case 1:
                return resolveAdPair(loader, adView, 4628, 4329);

            case 2:
                return resolveAdPair(loader, adView, 4628, 4326);

            case 3:
                return resolveAdPair(loader, adView, 4628, 4326);

            case 4:
                return resolveAdPair(loader, adView, 4628, 4323);

            default:
                return resolveAdPair(loader, adView, 4628, 4323);
        }
    }

   @Override // ads.banner.BaseBannerAds
    public final AdSize createAdSize(Context context) {
        switch (variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                // Width in dp is widthPixels divided by density, truncated: 1080 px at density
                // 2.75 gives 392.7, passed as 392.
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density));
            }

           case 1: {
                Intrinsics.checkNotNullParameter(context, "context");
                DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();

                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics2.widthPixels / displayMetrics2.density));
            }

           // Variants 2 to 4 use fixed sizes: 300 by 100, 300 by 250, and -1 by 250. Any other
           // value gets the MEDIUM_RECTANGLE size.
           case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                return new AdSize(300, 100);

            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                return new AdSize(300, 250);

            case 4:
                Intrinsics.checkNotNullParameter(context, "context");
                return new AdSize(-1, 250);

            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                AdSize adSize = AdSize.MEDIUM_RECTANGLE;

                Intrinsics.checkNotNullExpressionValue(adSize, "MEDIUM_RECTANGLE");
                return adSize;
            }
        }
    }
}
