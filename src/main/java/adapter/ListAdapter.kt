/*
 * Told of each bought one-time product (product id and purchase token), through PurchaseAction.
 */
package adapter

interface ListAdapter {
    fun recordPurchase(productId: String, purchaseToken: String)
}
