/*
 * What EventCollector's branches read and call on their owners, under the names the merged
 * collector uses: the language list (LanguageFragment is the list HistoryFragment shows), the
 * liked flag of a favorite notice, the library's my-list state, the top-up sheet a quality pick
 * waits on, the check-in reset of the rewards page, and the countdown offer state and its offers
 * as the VIP panel (vip.SelectionHolder) shows them.
 */
package app.player.ui

import android.content.Context
import app.billing.item.BillingItem
import app.billing.item.ProductItem
import app.billing.item.SubscriptionItem
import app.cache.flow.CountdownState
import app.coin.CoinRewardDialogFragment
import app.library.CollectionViewModel
import app.player.NotifyFavoriteChanged
import app.reward.RewardsViewModel
import app.state.EmptyState
import app.state.LoadState
import app.ui2.OfferItemHolder
import com.fenvaro.ellatia.R
import iab.offer.MonthlyPeriod
import iab.offer.QuarterlyPeriod
import iab.offer.WeeklyPeriod
import iab.offer.YearlyPeriod
import kotlinx.coroutines.flow.MutableStateFlow

typealias LanguageFragment = HistoryFragment

/** Shows the list as the fragment's rows, as given. */
fun HistoryFragment.renderHistory(list: List<*>) {
    adapter.submitList(list)
}

/** True when the episode was liked, false when the like was taken back. */
val NotifyFavoriteChanged.isFavorite: Boolean get() = isAdd

/** My List is the library's collection tab. */
val CollectionViewModel.myListState: MutableStateFlow<LoadState> get() = collectionState

/** Closes the top-up sheet that a VIP-only quality pick opened, once VIP makes it needless. */
fun CoinRewardDialogFragment.release() {
    if (isAdded) dismissAllowingStateLoss()
}

/** Clears the last check-in result, so the next one shows again. */
suspend fun RewardsViewModel.resetCheckInState() {
    checkInState.value = EmptyState
}

val CountdownState.offers: List<BillingItem> get() = items

val CountdownState.endTime: Long? get() = timestamp

/** The header of a timed offer (its string resource), or null when the offers are not timed. */
fun CountdownState.title(context: Context): String? = amount?.let { context.getString(it) }

fun BillingItem.title(@Suppress("UNUSED_PARAMETER") context: Context): String = OfferItemHolder.title(this)

fun BillingItem.price(): String = OfferItemHolder.price(this)

/**
 * The billing period of a subscription in words (its offer's period, as BillingUtils.parsePeriod
 * reads it); a one-time product has none, nor has a period of none of the fixed kinds.
 */
fun BillingItem.subtitle(context: Context): String? = when (this) {
    is SubscriptionItem -> when (product.offer.period) {
        is WeeklyPeriod -> context.getString(R.string.vip_period_weekly)
        is MonthlyPeriod -> context.getString(R.string.vip_period_monthly)
        is QuarterlyPeriod -> context.getString(R.string.vip_period_quarterly)
        is YearlyPeriod -> context.getString(R.string.vip_period_yearly)
        else -> null
    }
    is ProductItem -> null
}

/** An offer sold below its base offer stands out. */
fun BillingItem.isHighlighted(): Boolean = when (this) {
    is SubscriptionItem -> base !== product && base.priceMicros() > product.priceMicros()
    is ProductItem -> base !== product && base.priceMicros() > product.priceMicros()
}

/** The base price a highlighted offer is cut from. */
fun BillingItem.extra(): String? = if (!isHighlighted()) null else when (this) {
    is SubscriptionItem -> base.offer.basePlan.pricingPhases.pricingPhaseList.last().formattedPrice
    is ProductItem -> base.offer.formattedPrice
}
