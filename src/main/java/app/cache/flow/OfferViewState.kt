/*
 * What the VIP screen shows: nothing on sale (EmptyState), VIP already owned (ActivatedState, with
 * the active subscription if any), or the offers (CountdownState: one per group for display, all
 * of them, and the countdown's end time and amount when the offer is a timed one).
 */
package app.cache.flow

import app.billing.item.BillingItem
import app.billing.item.SubscriptionItem

sealed class OfferViewState

object EmptyState : OfferViewState()

class ActivatedState(@JvmField val active: SubscriptionItem?) : OfferViewState()

class CountdownState(
    @JvmField val items: List<BillingItem>,
    @JvmField val all: List<BillingItem>,
    @JvmField val timestamp: Long?,
    @JvmField val amount: Int?,
) : OfferViewState()
