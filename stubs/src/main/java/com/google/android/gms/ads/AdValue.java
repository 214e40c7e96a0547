/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

public final class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) { this.valueMicros = valueMicros; }

    public long getValueMicros() { return valueMicros; }
}
