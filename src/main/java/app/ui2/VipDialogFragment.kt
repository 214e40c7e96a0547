/*
 * The VIP purchase screen (portrait; KuxunVipBillingActivity hosts it, with the launching intent's
 * extras as arguments: an optional "title"). It follows the offer pipeline that
 * KuxunVipInitializer built on ConsentController (the user-type phase → the offers by the offer
 * rule): loading, nothing on sale, VIP already owned (with a link to manage the subscription in
 * Play), or the offers as selectable rows with the phase's header and countdown. Subscribe buys
 * the selected offer through the store; restore asks the store again (SecondaryClickHandler).
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.billing.item.BillingItem
import app.cache.flow.ActivatedState
import app.cache.flow.CountdownState
import app.cache.flow.EmptyState
import app.cache.flow.OfferViewState
import com.fenvaro.ellatia.R
import consent.ConsentController
import fenvaro.iab.lib.vip.utils.widget._CountdownView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class VipDialogFragment : Fragment() {
    /** The rows of the offers shown, in order; selectItem walks them. */
    @JvmField var items: List<OfferItemHolder> = emptyList()
    @JvmField var selected = -1
    private var toast: Toast? = null

    fun getManager(): ConsentController =
        ConsentController.instance ?: throw UninitializedPropertyAccessException("instance")

    fun consentController(): ConsentController = getManager()

    /** One toast at a time: a new message replaces the one still showing. */
    fun showToast(messageRes: Int) {
        toast?.cancel()
        toast = Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).also { it.show() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vip_dialog, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        items = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.vip_title).text =
            arguments?.getString("title") ?: requireContext().applicationInfo.loadLabel(requireContext().packageManager)
        view.requireViewById<View>(R.id.vip_close).setOnClickListener(SecondaryClickHandler(this, 0))
        view.requireViewById<View>(R.id.vip_restore).setOnClickListener(SecondaryClickHandler(this, 1))
        view.requireViewById<View>(R.id.vip_terms).setOnClickListener(SecondaryClickHandler(this, 2))
        view.requireViewById<View>(R.id.vip_subscribe).setOnClickListener(SecondaryClickHandler(this, 3))
        viewLifecycleOwner.lifecycleScope.launch {
            val manager = getManager()
            manager.refreshStatus()
            @Suppress("UNCHECKED_CAST")
            (manager.updates as Flow<OfferViewState>).collect { render(view, it) }
        }
    }

    private fun render(view: View, state: OfferViewState) {
        val content = view.requireViewById<View>(R.id.vip_content)
        val header = view.requireViewById<TextView>(R.id.vip_header)
        val countdown = view.requireViewById<_CountdownView>(R.id.vip_countdown)
        val loading = view.requireViewById<View>(R.id.vip_loading)
        val active = view.requireViewById<View>(R.id.vip_active)
        content.visibility = View.GONE
        header.visibility = View.GONE
        countdown.visibility = View.GONE
        loading.visibility = View.VISIBLE
        active.visibility = View.GONE
        when (state) {
            EmptyState -> Toast.makeText(activity, R.string.vip_offers_empty, Toast.LENGTH_LONG).show()
            is ActivatedState -> {
                val manage = view.requireViewById<View>(R.id.vip_manage)
                manage.visibility = if (state.active == null) View.GONE else View.VISIBLE
                manage.setOnClickListener { ConsentController.openSubscriptionManagement(requireActivity(), state.active) }
                loading.visibility = View.GONE
                active.visibility = View.VISIBLE
            }
            is CountdownState -> {
                showOffers(view.requireViewById(R.id.vip_offers), state.items)
                val text = state.amount?.let { getString(it) }
                header.text = text
                header.visibility = if (text == null) View.GONE else View.VISIBLE
                val end = state.timestamp
                countdown.setEndTime(if (text != null && end != null) end else 0L)
                countdown.visibility = if (text != null && end != null) View.VISIBLE else View.GONE
                content.visibility = View.VISIBLE
                loading.visibility = View.GONE
            }
        }
    }

    private fun showOffers(list: LinearLayout, offers: List<BillingItem>) {
        list.removeAllViews()
        items = offers.mapIndexed { position, offer ->
            val row = layoutInflater.inflate(R.layout.item_vip_offer, list, false)
            list.addView(row)
            row.setOnClickListener { selectItem(this, position) }
            OfferItemHolder(row, offer)
        }
        // The dearest offer is chosen until the user picks another.
        val dearest = offers.maxByOrNull { OfferItemHolder.priceMicros(it) }
        selectItem(this, offers.indexOf(dearest))
    }

    companion object {
        /** Marks the row at [position] chosen (none when out of range). */
        @JvmStatic
        fun selectItem(fragment: VipDialogFragment, position: Int) {
            fragment.selected = position
            fragment.items.forEachIndexed { index, holder -> holder.setSelected(index == position) }
            fragment.view?.findViewById<View>(R.id.vip_subscribe)?.isEnabled = position in fragment.items.indices
        }
    }
}
