/*
 * One app that the in-house promotion screen can advertise.
 */
package promo

class PromotedApp(
    @JvmField val packageName: String,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val descKey: String?,
    @JvmField val iconUrl: String?,
    @JvmField val bannerUrl: String?,
    @JvmField val bannerUrl2: String?,
    @JvmField val noBannerContent: String?
)
