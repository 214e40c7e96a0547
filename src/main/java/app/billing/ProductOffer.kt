/*
 * One one-time product as the VIP offer rules see it: its purchase (null when not owned), price
 * and product id.
 */
package app.billing

import com.android.billingclient.api.Purchase
import iab.offer.OnetimeOffer

class ProductOffer(@JvmField val offer: OnetimeOffer) {
    val purchase: Purchase? get() = offer.purchaseRecord
    fun priceMicros(): Long = offer.priceMicros
    fun productId(): String = offer.productId
}
