/*
 * A banner placed in a container; destroy releases its ad view.
 */
package bannerview

import com.google.android.gms.ads.AdView

class BannerHolder(@JvmField val adView: AdView) {
    fun destroy() = adView.destroy()
}
