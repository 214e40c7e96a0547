/*
 * Click listener of a guide native ad's close image: the user closed the ad, so the slot is left
 * without one and the load listener is told as for a load that placed no ad (a), which lets the
 * screen drop the ad area; b would report an ad in place.
 */
package app.ads2;

import android.view.View;

import com.google.android.gms.internal.ads.zN;

public final class CloseAdClickListener implements View.OnClickListener {
    private final zN callback;

    public CloseAdClickListener(zN callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.a("Ad closed");
    }
}
