/*
 * The VIP purchase screen (portrait; KuxunVipBillingActivity hosts it, with the launching intent's
 * extras as arguments: an optional "title", else the app's label). VipStateObserver follows the
 * offer pipeline on ConsentController (the user-type phase → the offers by the offer rule) and
 * VipStateRenderer draws it: loading, nothing on sale, VIP already owned (with a link to manage
 * the subscription in Play), or the offers as selectable rows with the phase's header and
 * countdown, the dearest (or the one already held) chosen first. Subscribe buys
 * the selected offer through the store; restore asks the store again (SecondaryClickHandler).
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenvaro.ellatia.R
import consent.ConsentController
import fenvaro.iab.lib.vip.utils.widget._ScrollFixView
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

    /** The offer rows' holders as VipStateRenderer pairs them with the rows (ViewHolderFactory). */
    var registration: List<*>
        get() = items
        set(value) {
            items = value.map { it as OfferItemHolder }
        }

    fun setSelection(position: Int) = selectItem(this, position)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.requireViewById<TextView>(R.id.vip_title)
        val titleText = arguments?.getString("title")
        if (titleText != null) {
            title.text = titleText
        } else {
            viewLifecycleOwner.lifecycleScope.launch { restoreTextContinuation(title) }
        }
        view.requireViewById<View>(R.id.vip_close).setOnClickListener(SecondaryClickHandler(this, 0))
        view.requireViewById<View>(R.id.vip_restore).setOnClickListener(SecondaryClickHandler(this, 1))
        view.requireViewById<View>(R.id.vip_terms).setOnClickListener(SecondaryClickHandler(this, 2))
        view.requireViewById<View>(R.id.vip_subscribe).setOnClickListener(SecondaryClickHandler(this, 3))
        // Every offer row gets the height of one row measured at the screen's width.
        val sample = layoutInflater.inflate(R.layout.layout_feature_rows_task, null)
        sample.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val itemHeight = sample.measuredHeight
        val observer = VipStateObserver(
            this,
            view.requireViewById(R.id.vip_content),
            view.requireViewById(R.id.vip_benefits),
            view.requireViewById(R.id.vip_header),
            view.requireViewById(R.id.vip_countdown),
            view.requireViewById(R.id.vip_loading),
            view.requireViewById(R.id.vip_active),
            view.requireViewById<_ScrollFixView>(R.id.vip_scroll_fix),
            itemHeight,
        )
        viewLifecycleOwner.lifecycleScope.launch { observer.observe() }
    }

    companion object {
        /** Before the owned plan's management opens in Play (ActionClickListener): the pending toast goes. */
        @JvmStatic
        fun prepareManage(fragment: VipDialogFragment) {
            fragment.toast?.cancel()
        }

        /** Marks the row at [position] chosen (none when out of range). */
        @JvmStatic
        fun selectItem(fragment: VipDialogFragment, position: Int) {
            fragment.selected = position
            fragment.items.forEachIndexed { index, holder -> holder.setSelected(index == position) }
            fragment.view?.findViewById<View>(R.id.vip_subscribe)?.isEnabled = position in fragment.items.indices
        }
    }
}
