/* Stand-in for the Google Mobile Ads SDK (not served here): the AdMob adapter class that network extras are keyed by. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
