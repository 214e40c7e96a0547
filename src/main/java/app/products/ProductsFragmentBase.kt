/*
 * Refreshes the offer store off the main thread when the view is created, then fetches and sorts
 * offers, retrying until a list arrives. The subclass's transformOffers turns that list into
 * products, which are bound in order to four fixed slots. An empty product list shows a long toast
 * instead. On success the loading panel is hidden and the scroll view shown. All of this runs in
 * the view lifecycle scope, so it stops when the view is destroyed.
 */
package app.products

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.coin.ProductItem
import com.fenvaro.ellatia.R
import consent.AppInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sorting.OfferComparator
import kotlin.time.Duration.Companion.seconds

abstract class ProductsFragmentBase : Fragment() {
    private var toast: Toast? = null

    abstract fun transformOffers(list: List<Any?>): List<ProductItem?>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_code_product_frag_kuxun, container, false)

    /**
     * Refresh and load run in one coroutine, so loadData always starts after refreshAll has
     * finished.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                AppInstance.instance.offerStore.refreshAll()
            }
            loadData(view)
        }
    }

    private suspend fun loadData(rootView: View) {
        val holders = listOf(
            R.id.kxFirst,
            R.id.kxSecond,
            R.id.kxThird,
            R.id.kxFourth
        ).map {
            // The order of these ids sets the slot order, so the first sorted product goes into
            // kxFirst.
            OfferViewHolder(this, rootView.findViewById(it))
        }
        var offerSource: List<Any?>? = null
        var i = 0
        // Retry with a delay growing by one second per attempt until offers arrive
        while (true) {
            if (offerSource == null) {
                // The delay grows with each try: 0s on the first attempt, 1s on the second, 2s on
                // the third. It has no upper bound, and the loop ends only when fetchOffers
                // returns non-null or the coroutine is cancelled.
                delay(i.seconds)
                offerSource = withContext(Dispatchers.Default) {
                    AppInstance.instance.fetchOffers()?.sortedWith(OfferComparator())
                }
                if (offerSource == null) {
                    Log.i("KuxunProductsFragmentBase", "loadData:offers==null,retry=$i")
                }
                i++
            } else {
                val products = transformOffers(offerSource)
                if (products.isEmpty()) {
                    // A detached fragment has no activity, so loading ends without a toast.
                    val activity = activity ?: return
                    // Cancelling the previous toast keeps repeated failures from queuing messages.
                    toast?.cancel()
                    val makeText = Toast.makeText(
                        activity,
                        "error:offers.isEmpty",
                        Toast.LENGTH_LONG
                    )
                    toast = makeText
                    makeText.show()
                    return
                }
                // zip stops at the shorter list. With six products only four are bound, and with
                // two, the last two slots keep their layout defaults. A null product is stored on
                // its holder, but its views are left untouched.
                holders.zip(products) { offerViewHolder, offer ->
                    offerViewHolder.offer = offer
                    if (offer != null) {
                        offerViewHolder.txtTitle.text = offer.product.offer.formattedPrice
                        offerViewHolder.txtName.text = offer.productName
                        offerViewHolder.imgIcon.setImageResource(offer.iconRes)
                        val discountText = offer.discountText
                        offerViewHolder.txtDiscount.apply {
                            text = discountText
                            // The discount is hidden when its text is null, empty or only
                            // whitespace.
                            visibility = if (discountText.isNullOrBlank()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }
                    }
                }
                rootView.findViewById<View>(R.id.loadingPanel)!!.visibility = View.GONE
                rootView.findViewById<View>(R.id.nestedScrollView)!!.visibility = View.VISIBLE
                return
            }
        }
    }
}
