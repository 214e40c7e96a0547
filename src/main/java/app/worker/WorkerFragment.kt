/*
 * The VIP offers panel of the top-up sheet (CoinRewardDialogFragment's second child). It follows
 * the VIP offer pipeline (ConsentController.updates) into the shared collector's offers branch
 * (EventCollector FC_DETAILS on a vip.SelectionHolder): a progress bar until offers are known, the
 * owned-VIP note, or the offers under the timed offer's header and countdown. Each offer has a row,
 * an OfferViewHolder of this panel's OfferAdapter (ActionDispatcher branch 11), whose tap starts
 * that offer's purchase (ClickHandler kind 3, fragmentSyncJob). Hidden when the VIP side is not set
 * up.
 */
package app.worker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cache.flow.CountdownState
import app.cache.flow.OfferViewState
import app.player.ui.ActionDispatcher
import app.player.ui.ClickHandler
import app.player.ui.EventCollector
import com.fenvaro.ellatia.R
import consent.ConsentController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import vip.SelectionHolder

class WorkerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vip_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val controller = ConsentController.instance
        if (controller == null) {
            view.visibility = View.GONE
            return
        }
        val adapter = OfferAdapter(this)
        val rowsLayout = view.requireViewById<LinearLayout>(R.id.vip_panel_rows)
        val rows = ArrayList<OfferViewHolder>()
        val panel = EventCollector(EventCollector.FC_DETAILS, SelectionHolder(
            view.requireViewById(R.id.vip_panel_progress), view.requireViewById(R.id.vip_panel_active),
            view.requireViewById(R.id.vip_panel_offers), view.requireViewById(R.id.vip_panel_label),
            view.requireViewById(R.id.vip_panel_end_time), view.requireViewById(R.id.vip_panel_countdown), rows,
        ))
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            (controller.updates as Flow<OfferViewState>).collect { state ->
                if (state is CountdownState) {
                    // One row per offer: rows are added as more offers come, and those past the
                    // offers shown are hidden.
                    while (rows.size < state.items.size) {
                        val row = layoutInflater.inflate(R.layout.item_vip_offer, rowsLayout, false)
                        rowsLayout.addView(row)
                        val holder = ActionDispatcher(11, adapter).invoke(row) as OfferViewHolder
                        row.setOnClickListener(ClickHandler(3, holder))
                        rows += holder
                    }
                    rows.forEachIndexed { i, holder -> holder.itemView.visibility = if (i < state.items.size) View.VISIBLE else View.GONE }
                }
                panel.emit(state)
            }
        }
    }
}
