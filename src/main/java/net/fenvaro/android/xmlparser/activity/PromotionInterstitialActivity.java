/*
 * Full-screen promotion of another app, shown by the ad manager between interstitials. The
 * caller's callback is handed over in a static field and told when the screen closes.
 */
package net.fenvaro.android.xmlparser.activity;

import androidx.appcompat.app.AppCompatActivity;

import wrappers.AdCallbackWrapper;

public class PromotionInterstitialActivity extends AppCompatActivity {
    public static AdCallbackWrapper pendingCallback;
    /** Counts the promotion images delivered to this screen. */
    public static final app.image.Tracker tracker = new app.image.Tracker();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && pendingCallback != null) {
            AdCallbackWrapper callback = pendingCallback;
            pendingCallback = null;
            callback.onAdClosed();
        }
    }
}
