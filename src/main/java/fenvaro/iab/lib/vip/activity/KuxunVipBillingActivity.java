/*
 * Hosts the VIP purchase screen. It enables edge-to-edge drawing, picks a system-bar controller
 * for the running SDK level and sets the bar icon appearance. It then inflates its layout and adds
 * a VipDialogFragment whose arguments are the launching intent's extras.
 */
package fenvaro.iab.lib.vip.activity;

import bars.SystemBarsController;

import insets.WindowInsetsHelper;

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

public final class KuxunVipBillingActivity extends AdLoader {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both bars start from the default style, and the icon appearance chosen below is set
        // after this call.
        EdgeToEdgeHelper.enable(this, BarStyles.defaultStyle(), BarStyles.defaultStyle());
        Window window = getWindow();
        WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(getWindow().getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        SystemBarsController barsController;
        // SDK 35 and above, 30 to 34, and below 30 each get their own controller; for example, SDK
        // 33 takes the Api30 branch.
        if (sdkInt >= 35) {
            barsController = new Api35SystemBarsController(window, windowInsetsHelper);
        } else if (sdkInt >= 30) {
            barsController = new Api30SystemBarsController(window, windowInsetsHelper);
        } else {
            barsController = new LegacySystemBarsController(window, windowInsetsHelper);
        }
        // Navigation bar icons are never set to light here, while the status bar follows a boolean
        // resource that can differ by resource qualifiers.
        barsController.setLightNavigationBars(false);
        barsController.setLightStatusBars(getResources().getBoolean(2131034118));
        setContentView(2131558410);
        Fragment vipDialogFragment = new VipDialogFragment();
        // The extras bundle is handed over as is, and it is null when the intent carried no
        // extras.
        vipDialogFragment.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131361831, vipDialogFragment);
        transaction.commitNowAllowingStateLoss();
    }
}
