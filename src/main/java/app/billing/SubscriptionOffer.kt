/*
 * One subscription offer as the VIP offer rules see it: its group (the base plan), whether it is
 * the owned plan, its tags, price and product id.
 */
package app.billing

class SubscriptionOffer(@JvmField val offer: iab.offer.SubscriptionOffer) {
    class Details(@JvmField val tags: List<String>)

    val group: String get() = offer.basePlan.basePlanId
    val isActive: Boolean get() = offer.currentPlan
    val details: Details get() = Details(offer.basePlan.offerTags)
    fun priceMicros(): Long = offer.priceMicros
    fun productId(): String = offer.productId
}
