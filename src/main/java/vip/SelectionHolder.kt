/*
 * The views of a VIP offer panel: the progress bar shown while nothing is on sale yet, the panel
 * of an already active VIP, and the offers container with its header label, end-time row and
 * countdown, and one row (OfferViewHolder) per offer shown. show() keeps exactly one of the
 * three panels visible.
 */
package vip

import android.view.View
import android.widget.TextView
import app.worker.OfferViewHolder
import fenvaro.iab.lib.vip.utils.widget._CountdownView

class SelectionHolder(
    @JvmField val divProgressbar: View,
    @JvmField val divActivated: View,
    @JvmField val container: View,
    @JvmField val label: TextView,
    @JvmField val endTime: View,
    @JvmField val countdown: _CountdownView,
    @JvmField val offerHolders: List<OfferViewHolder>,
) {
    fun show(panel: View) {
        for (view in listOf(divProgressbar, divActivated, container)) {
            view.visibility = if (view === panel) View.VISIBLE else View.GONE
        }
    }
}
