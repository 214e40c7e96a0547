/*
 * Role of an application that carries ads: it hands out the ad unit key for an ad type and slot
 * code, and says whether ads are on at all.
 */
package app.ads;

public interface AdsApplication {
    String getAdsKey(int adType, int slotCode);

    boolean isAdsEnabled();
}
