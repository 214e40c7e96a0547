/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {}

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle networkExtras) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
