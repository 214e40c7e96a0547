/*
 * Renders each OfferViewState from a flow into the offer screen's views. Every emission first
 * hides all panels except reload, and the matching branch then shows the error panel, a toast, or
 * the offer list with its header text and countdown. The countdown branch reconciles row views
 * with the item count and builds missing rows off the caller's thread. It then rebuilds the
 * fragment's view holders and selects an item.
 */
package app.ui2

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import app.cache.flow.ActivatedState
import app.cache.flow.CountdownState
import app.cache.flow.EmptyState
import app.cache.flow.OfferViewState
import app.player.ui.ActionClickListener
import com.fenvaro.ellatia.R
import fenvaro.iab.lib.vip.utils.widget._CountdownView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Holds the views it toggles and the owning fragment; height is applied to every offer row on each
 * countdown render.
 */
class VipStateCollector(
    private val layoutContainer: View,
    private val backBtn: TextView,
    private val iconView: _CountdownView,
    private val reloadBtn: View,
    private val errorView: View,
    private val state: PremiumFeaturesFragment,
    private val height: Int,
) : FlowCollector<OfferViewState> {
    override suspend fun emit(value: OfferViewState) {
        render(value)
    }

    suspend fun render(state: OfferViewState) {
        // Reset to a loading look with only reload visible, so EmptyState, which sets no views,
        // leaves the screen like this.
        layoutContainer.visibility = View.GONE
        backBtn.visibility = View.GONE
        iconView.visibility = View.GONE
        reloadBtn.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        when (state) {
            is ActivatedState -> {
                val btn = errorView.requireViewById<TextView>(R.id.btn_error)
                val imgError = errorView.requireViewById<View>(R.id.img_error)
                btn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                btn.setOnClickListener(ActionClickListener(6, state, this.state))
                // The link and its image show only when the state carries an action; the click
                // listener is attached either way.
                if (state.action == null) {
                    btn.visibility = View.GONE
                    imgError.visibility = View.GONE
                } else {
                    btn.visibility = View.VISIBLE
                    imgError.visibility = View.VISIBLE
                }
                layoutContainer.visibility = View.GONE
                backBtn.visibility = View.GONE
                iconView.visibility = View.GONE
                reloadBtn.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }

            EmptyState -> {
                Toast.makeText(this@VipStateCollector.state.activity, "vip.error:empty", Toast.LENGTH_LONG).show()
            }

            is CountdownState -> {
                val items = state.items
                val itemsLayout = layoutContainer.requireViewById<LinearLayout>(R.id.itemsLayout)
                // Rows are matched to items: for example, 5 rows for 3 items removes the views at
                // indices 3 and 4, while fewer rows than items adds whatever FeatureRowsTask
                // returns.
                if (itemsLayout.childCount > items.size) {
                    itemsLayout.removeViews(
                        items.size, itemsLayout.childCount - items.size
                    )
                } else if (itemsLayout.childCount < items.size) {
                    // Row views are built on the I_2.a dispatcher and added back in the
                    // collector's context.
                    val views = withContext(Dispatchers.Default) {
                        FeatureRowsTask(
                            items, itemsLayout, this@VipStateCollector.state, null
                        ).invoke(this, null) as List<View>
                    }
                    for (view in views) {
                        itemsLayout.addView(
                            view,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
                // Every row, reused or new, gets the fixed height.
                for (i in 0 until itemsLayout.childCount) {
                    itemsLayout.getChildAt(i).layoutParams.height = height
                }
                // Holders are rebuilt from all children each time, so the fragment's items follow
                // the current rows in order.
                this@VipStateCollector.state.items = itemsLayout.children
                    .mapIndexed(ViewHolderFactory(items, this@VipStateCollector.state, 0))
                    .toList()
                // Prefer the pre-selected offer, otherwise the one with the highest price
                val item = items.find { it.isSelected } ?: items.maxByOrNull { it.price() }
                // With no items, item is null and the index passed is -1.
                this@VipStateCollector.state.selectItem(items.indexOf(item))
                val activity = this@VipStateCollector.state.requireActivity()
                val collapsed = state.formatText(activity)
                if (collapsed != null) {
                    backBtn.text = collapsed
                    backBtn.visibility = View.VISIBLE
                } else {
                    backBtn.visibility = View.GONE
                }
                val endtime = state.endTime
                // The countdown needs both header text and an end time; otherwise it is reset to 0
                // and hidden.
                if (collapsed != null && endtime != null) {
                    iconView.setEndTime(endtime)
                    iconView.visibility = View.VISIBLE
                } else {
                    iconView.setEndTime(0L)
                    iconView.visibility = View.GONE
                }
                layoutContainer.visibility = View.VISIBLE
                reloadBtn.visibility = View.GONE
                errorView.visibility = View.GONE
            }
        }
    }

}
