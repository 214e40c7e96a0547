/*
 * What a guide-screen native ad load hands to its listener once the ad is in place: the ad type
 * of the request that filled it.
 */
package results

class AdLoadResult(@JvmField val adType: Int)
