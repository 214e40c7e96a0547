/*
 * The ad view a banner rule loads into.
 */
package admobview

import android.content.Context
import com.google.android.gms.ads.AdView

class BannerView(context: Context) : AdView(context)
