/*
 * Display order of subscription items: shorter billing period first, then the lower price.
 */
package app.billing.sort

import app.billing.item.SubscriptionItem

class ItemComparator(@Suppress("UNUSED_PARAMETER") kind: Int) : Comparator<SubscriptionItem> {
    override fun compare(a: SubscriptionItem, b: SubscriptionItem): Int =
        compareValuesBy(a, b, { it.product.offer.period }, { it.product.priceMicros() })
}
