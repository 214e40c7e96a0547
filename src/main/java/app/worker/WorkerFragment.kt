/*
 * The VIP card of the top-up sheet (CoinRewardDialogFragment's second child): follows the VIP
 * offer pipeline (ConsentController.updates) and shows the cheapest offer with a buy button, which
 * starts that offer's purchase (fragmentSyncJob). Hidden while VIP is owned, nothing is on sale
 * or the VIP side is not set up.
 */
package app.worker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cache.flow.CountdownState
import app.cache.flow.OfferViewState
import app.ui2.OfferItemHolder
import com.fenvaro.ellatia.R
import consent.ConsentController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class WorkerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vip_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val controller = ConsentController.instance ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            (controller.updates as Flow<OfferViewState>).collect { state ->
                val offer = (state as? CountdownState)?.items?.minByOrNull { OfferItemHolder.priceMicros(it) }
                view.visibility = if (offer == null) View.GONE else View.VISIBLE
                if (offer == null) return@collect
                view.requireViewById<TextView>(R.id.vip_card_text).text = getString(R.string.vip_card_text, OfferItemHolder.price(offer))
                view.requireViewById<Button>(R.id.vip_card_buy).apply {
                    setText(R.string.vip_card_buy)
                    setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { requireActivity().fragmentSyncJob(offer) } }
                }
            }
        }
    }
}
