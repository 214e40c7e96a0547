/*
 * What the two VIP screens' renderers (VipStateRenderer for VipDialogFragment, VipStateCollector
 * for PremiumFeaturesFragment) read from the offer pipeline: the user-type phase flow of the
 * controller, the landscape screen's per-phase block, the offer states' fields under the names
 * they use, and the launchable blocks of PremiumFeaturesFragment's clicks and start-up.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.billing.item.BillingItem
import app.billing.item.ProductItem
import app.billing.item.SubscriptionItem
import app.cache.flow.ActivatedState
import app.cache.flow.CountdownState
import app.cache.flow.HistoryLoadTask
import app.cache.flow.OfferViewState
import app.cache.flow.PollCollector
import consent.ConsentController
import fenvaro.iab.lib.vip.utils.widget._CountdownView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import source.ContextSource
import kotlin.coroutines.Continuation

/**
 * The user-type phases (tag, countdown end, header text) the VIP screens turn into offers, debounced
 * like the controller's own update pipeline (KuxunVipInitializer).
 */
@OptIn(FlowPreview::class)
val ConsentController.stateFlow: Flow<HistoryLoadTask>
    get() = flow(ContextSource(context as Context, null)).debounce(100L)

/** The landscape screen's offers for one phase: the subscription offers by the offer rule. */
class ConsentCollectBlock(private val controller: ConsentController) :
    suspend (FlowCollector<OfferViewState>, HistoryLoadTask) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OfferViewState>, phase: HistoryLoadTask) =
        PollCollector(controller, 0).invoke(collector, phase)
}

/** The offers shown, one per group. */
val CountdownState.offers: List<BillingItem> get() = items

/** When the phase's countdown ends (null: no countdown). */
val CountdownState.endTime: Long? get() = timestamp

/** The phase's header text, or null when the phase has none. */
fun CountdownState.format(context: Context): String? = amount?.let { context.getString(it) }

fun CountdownState.formatText(context: Context): String? = format(context)

/** The owned subscription whose management the "VIP owned" panel links to (null: none). */
val ActivatedState.code: SubscriptionItem? get() = active

val ActivatedState.action: SubscriptionItem? get() = active

/** An offer the user already holds: the owned plan or a bought product. */
val BillingItem.isSelected: Boolean
    get() = when (this) {
        is SubscriptionItem -> product.isActive
        is ProductItem -> product.purchase != null
    }

fun BillingItem.price(): Long = OfferItemHolder.priceMicros(this)

/** The offer rows [layout] still lacks, inflated by SecondaryFeatureRowsTask. */
@Suppress("UNCHECKED_CAST")
internal fun List<BillingItem>.toRows(layout: LinearLayout, fragment: VipDialogFragment): List<View> =
    SecondaryFeatureRowsTask(this, layout, fragment, null).invoke(null, null) as List<View>

fun PremiumFeaturesFragment.getManager(): ConsentController = PremiumFeaturesFragment.getManager(this)

fun PremiumFeaturesFragment.showToast(messageRes: Int) = PremiumFeaturesFragment.showToast(this, messageRes)

fun PremiumFeaturesFragment.selectItem(position: Int) = PremiumFeaturesFragment.selectItem(this, position)

/** Restore (ClickHandler 1): check the store again and toast the result. */
class VipStatusContinuation(private val fragment: PremiumFeaturesFragment, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.vipStatusContinuation()
}

/** Subscribe (ClickHandler 3): buy the selected offer. */
class PurchaseContinuation(private val fragment: PremiumFeaturesFragment, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.purchaseContinuation()
}

/** Shows the app's label as the title when the screen was given none. */
class TitleLabelTask(
    private val title: TextView,
    private val fragment: PremiumFeaturesFragment,
    @Suppress("UNUSED_PARAMETER") c: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showTextContinuation(title)
}

/** Follows the offer pipeline into the landscape screen's views for as long as the view lives. */
class PriceLoadTask(
    private val fragment: PremiumFeaturesFragment,
    private val offerContainer: View,
    private val priceView: TextView,
    private val countdownView: _CountdownView,
    private val stateView: View,
    private val bottomView: View,
    private val itemHeight: Int,
    @Suppress("UNUSED_PARAMETER") c: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.vipCollectStarter(offerContainer, priceView, countdownView, stateView, bottomView, itemHeight)
}
