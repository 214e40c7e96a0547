/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

public final class VideoController {
    private boolean muted;

    public void mute(boolean muted) { this.muted = muted; }
}
