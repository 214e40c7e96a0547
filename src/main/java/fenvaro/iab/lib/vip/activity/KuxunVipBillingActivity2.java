/*
 * A VIP purchase host that adapts to orientation. Portrait shows VipDialogFragment and any other
 * orientation shows PremiumFeaturesFragment, and the status bar icon appearance comes from a
 * different boolean resource in each case. The remaining steps match the plain activity:
 * edge-to-edge, an SDK-based bar controller, the layout, then the fragment with the intent extras
 * as its arguments.
 */
package fenvaro.iab.lib.vip.activity;

import bars.SystemBarsController;

import insets.WindowInsetsHelper;

import app.ui2.PremiumFeaturesFragment;
import app.ui2.VipDialogFragment;

import systembars.Api30SystemBarsController;
import systembars.Api35SystemBarsController;
import systembars.LegacySystemBarsController;

import styles.BarStyles;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import edge.EdgeToEdgeHelper;

import app.base.AdLoader;

public final class KuxunVipBillingActivity2 extends AdLoader {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdgeHelper.enable(this, BarStyles.defaultStyle(), BarStyles.defaultStyle());
        // Only Configuration.ORIENTATION_LANDSCAPE (2) counts as landscape, so an undefined
        // orientation (0) is treated as portrait.
        boolean isPortrait = getResources().getConfiguration().orientation != 2;
        Window window = getWindow();
        WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(getWindow().getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        SystemBarsController barsController;
        // The split is SDK 35 and up, 30 to 34, and below 30; for example, SDK 29 uses the legacy
        // controller.
        if (sdkInt >= 35) {
            barsController = new Api35SystemBarsController(window, windowInsetsHelper);
        } else if (sdkInt >= 30) {
            barsController = new Api30SystemBarsController(window, windowInsetsHelper);
        } else {
            barsController = new LegacySystemBarsController(window, windowInsetsHelper);
        }
        barsController.setLightNavigationBars(false);
        // Each orientation reads its own boolean resource, so light status icons can be chosen
        // separately for each layout.
        barsController.setLightStatusBars(isPortrait ? getResources().getBoolean(2131034118) : getResources().getBoolean(2131034117));
        setContentView(2131558410);
        // Orientation is read once, at creation, and that reading decides which fragment is
        // placed.
        Fragment premiumFeaturesFragment = isPortrait ? new VipDialogFragment() : new PremiumFeaturesFragment();
        premiumFeaturesFragment.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131361831, premiumFeaturesFragment);
        transaction.commitNowAllowingStateLoss();
    }
}
