/*
 * Renders each OfferViewState emitted by a flow into the VIP dialog's views, acting as the
 * collector the flow pushes states into. Every state first resets the views to a loading look and
 * sizes the scroll area. Then one branch shows a toast, an error panel, or the offer rows with
 * selection, status text and countdown.
 */
package app.ui2

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import fenvaro.iab.lib.vip.utils.widget._CountdownView
import fenvaro.iab.lib.vip.utils.widget._ScrollFixView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.billing.item.BillingItem as Offer
import app.cache.flow.ActivatedState
import app.cache.flow.CountdownState
import app.cache.flow.EmptyState
import app.cache.flow.OfferViewState
import app.player.ui.ActionClickListener
import com.fenvaro.ellatia.R
import kotlinx.coroutines.Dispatchers

internal class VipStateRenderer(
    private val contentView: View,
    private val headerView: View,
    private val statusText: TextView,
    private val countdownView: _CountdownView,
    private val loadingView: View,
    private val errorView: View,
    private val scrollView: _ScrollFixView,
    private val itemHeight: Int,
    private val fragment: VipDialogFragment
) : FlowCollector<OfferViewState> {

    override suspend fun emit(value: OfferViewState) {
        render(value)
    }

    suspend fun render(state: OfferViewState) {
        // Reset celých UI stavů
        contentView.visibility = View.GONE
        headerView.visibility = View.GONE
        statusText.visibility = View.GONE
        countdownView.visibility = View.GONE
        // Hiding everything and showing loading first means each branch only has to turn on the
        // views it uses.
        loadingView.visibility = View.VISIBLE
        errorView.visibility = View.GONE

        // Počet nabídek pro scroll view
        val offersCount = (state as? CountdownState)?.offers?.size ?: 0
        // This runs before the branch, so empty and error states also update the scroll height,
        // passing a count of 0.
        scrollView.updateScrollableHeight(offersCount, itemHeight)

        when (state) {
            // Žádné nabídky
            EmptyState -> {
                // This branch only shows a toast, so the views keep the reset state with the
                // loading view still visible.
                Toast.makeText(
                    fragment.activity,
                    "vip.error:empty",
                    Toast.LENGTH_LONG
                ).show()
            }

            // Chybový pohled s volitelnou akcí
            is ActivatedState -> {
                // Both views are looked up inside errorView on every ActivatedState, so the error
                // layout must contain tvAction and vDivideAction.
                val tvAction = errorView.requireViewById<TextView>(R.id.tvAction)
                val vDivideAction = errorView.requireViewById<View>(R.id.vDivideAction)

                // Assigning replaces all paint flags with the underline flag alone, which clears
                // any other flags set earlier.
                tvAction.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                tvAction.setOnClickListener(ActionClickListener(7, state, fragment))

                if (state.code == null) {
                    tvAction.visibility = View.GONE
                    vDivideAction.visibility = View.GONE
                } else {
                    tvAction.visibility = View.VISIBLE
                    vDivideAction.visibility = View.VISIBLE
                }

                // Zobrazujeme ERROR stav bez načítání
                contentView.visibility = View.GONE
                headerView.visibility = View.GONE
                statusText.visibility = View.GONE
                countdownView.visibility = View.GONE
                loadingView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }

            // Seznam nabídek
            is CountdownState -> {
                val offers = state.offers

                // Rows stay in this LinearLayout across renders, so only the difference in count
                // is removed or added. Afterwards the rows are paired with a SelectionAdapter, and
                // the result overwrites fragment.registration.
                val vipContentView = contentView.requireViewById<LinearLayout>(R.id.vipContentView)

                when {
                    // více řádků než nabídek → odeber přebytek
                    vipContentView.childCount > offers.size -> {
                        // Extra rows are removed from the end. For example, 5 rows and 3 offers
                        // give removeViews(3, 2), keeping rows 0 to 2 for reuse.
                        vipContentView.removeViews(
                            offers.size,
                            vipContentView.childCount - offers.size
                        )
                    }

                    // méně řádků → vytvoř nové
                    vipContentView.childCount < offers.size -> {
                        // toRows runs inside withContext with the given context. Its rows are
                        // added only after it returns, back in the collector's context.
                        val views = withContext(Dispatchers.Default) {
                            offers.toRows(vipContentView, fragment)
                        }
                        // Each row is appended with width -1 (MATCH_PARENT) and height itemHeight.
                        // The loop below gives reused rows the same height.
                        views.forEach { row ->
                            vipContentView.addView(row, -1, itemHeight)
                        }
                    }

                    else -> Unit
                }

                // Nastavení výšky
                vipContentView.children.forEach { row ->
                    row.layoutParams.height = itemHeight
                }

                // Řádky převedené přes SelectionAdapter se uloží do fragmentu
                fragment.registration = (
                    vipContentView.children.mapIndexed(
                        ViewHolderFactory(offers, fragment, 1)
                    )
                ).toList()

                // Zvolit označenou, jinak tu s nejvyšší cenou
                val selected = offers.firstOrNull(Offer::isSelected)
                    ?: offers.maxByOrNull(Offer::price)
                // With prices 3, 5, 4 and no offer selected, maxByOrNull picks the second offer
                // and index 1 is passed. With no offers, selected is null and indexOf gives -1.
                fragment.setSelection(offers.indexOf(selected))

                // Status text
                val status = state.format(fragment.requireActivity())
                if (status != null) {
                    statusText.text = status
                    statusText.visibility = View.VISIBLE
                } else {
                    statusText.visibility = View.GONE
                }

                // Countdown
                val endTime = state.endTime
                // The countdown needs both a status and an end time. For example, a state with an
                // end time but a null status gets 0L and no visible countdown.
                if (status != null && endTime != null) {
                    countdownView.setEndTime(endTime)
                    countdownView.visibility = View.VISIBLE
                } else {
                    countdownView.setEndTime(0L)
                    countdownView.visibility = View.GONE
                }

                // Zobrazit „ready“ stav
                contentView.visibility = View.VISIBLE
                headerView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                errorView.visibility = View.GONE
            }
        }
    }
}
