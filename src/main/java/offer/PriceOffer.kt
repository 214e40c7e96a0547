/*
 * An offer of the VIP list as the purchase entry points take it: a subscription or a one-time item.
 */
package offer

typealias PriceOffer = app.billing.item.BillingItem
