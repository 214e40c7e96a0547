/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Shows a full-screen ad as a plain placeholder; a tap or back closes it. */
public final class AdActivity extends Activity {
    static FullScreenAd pending;
    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = pending;
        pending = null;
        TextView view = new TextView(this);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> finish());
        setContentView(view);
        if (ad != null) ad.onShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            FullScreenAd closed = ad;
            ad = null;
            closed.onClosed();
        }
    }
}
