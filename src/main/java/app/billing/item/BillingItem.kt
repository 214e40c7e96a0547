/*
 * An item of the VIP offer list: a subscription offer or a one-time product, each with the offer
 * it is shown against (its base: the full price it discounts).
 */
package app.billing.item

import app.billing.ProductOffer
import app.billing.SubscriptionOffer

sealed class BillingItem

class SubscriptionItem(@JvmField val product: SubscriptionOffer, @JvmField val base: SubscriptionOffer) : BillingItem()

class ProductItem(@JvmField val product: ProductOffer, @JvmField val base: ProductOffer) : BillingItem()
