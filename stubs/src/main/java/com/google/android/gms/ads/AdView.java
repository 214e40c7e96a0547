/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Banner: loadAd answers on the main thread and fills the view with a placeholder. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private final VideoController videoController = new VideoController();

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    public VideoController getVideoController() { return videoController; }

    /**
     * Unlike the SDK, this stub fetches nothing, never fires onPaidEvent, onAdOpened or
     * onAdClicked, and a non-empty unit id always yields the placeholder.
     */
    public void loadAd(AdRequest request) {
        FullScreenAd.answerLoad(adUnitId, error -> {
            if (adListener != null) adListener.onAdFailedToLoad(error);
        }, () -> {
            removeAllViews();
            TextView view = new TextView(getContext());
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            int height = adSize == null ? LayoutParams.WRAP_CONTENT : adSize.getHeightInPixels(getContext());
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() { removeAllViews(); }
}
