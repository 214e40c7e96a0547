/*
 * One row of a VIP offer list: shows the offer's name, its price and period and, when it is sold
 * below its base offer, the base price struck through; setSelected marks the chosen row.
 */
package app.ui2

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.billing.item.BillingItem
import app.billing.item.ProductItem
import app.billing.item.SubscriptionItem
import com.fenvaro.ellatia.R

class OfferItemHolder(@JvmField val view: View, @JvmField val offer: BillingItem?) {
    init {
        view.requireViewById<TextView>(R.id.offer_title).text = offer?.let { title(it) }
        view.requireViewById<TextView>(R.id.offer_price).text = offer?.let { price(it) }
        val base = view.requireViewById<TextView>(R.id.offer_base_price)
        val basePrice = offer?.let { basePrice(it) }
        base.text = basePrice
        base.paintFlags = base.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        base.visibility = if (basePrice == null) View.GONE else View.VISIBLE
    }

    fun setSelected(selected: Boolean) {
        view.isSelected = selected
        view.isActivated = selected
    }

    companion object {
        @JvmStatic
        fun title(item: BillingItem): String = when (item) {
            is SubscriptionItem -> item.product.offer.productDetails.name + " · " + item.product.offer.basePlan.basePlanId
            is ProductItem -> item.product.offer.productDetails.name
        }

        /** The price the user pays first (the first pricing phase of a subscription offer). */
        @JvmStatic
        fun price(item: BillingItem): String = when (item) {
            is SubscriptionItem -> item.product.offer.basePlan.pricingPhases.pricingPhaseList.first().formattedPrice
            is ProductItem -> item.product.offer.formattedPrice
        }

        @JvmStatic
        fun priceMicros(item: BillingItem): Long = when (item) {
            is SubscriptionItem -> item.product.priceMicros()
            is ProductItem -> item.product.priceMicros()
        }

        private fun basePrice(item: BillingItem): String? = when (item) {
            is SubscriptionItem -> if (item.base !== item.product && item.base.priceMicros() > item.product.priceMicros())
                item.base.offer.basePlan.pricingPhases.pricingPhaseList.last().formattedPrice else null
            is ProductItem -> if (item.base !== item.product && item.base.priceMicros() > item.product.priceMicros())
                item.base.offer.formattedPrice else null
        }
    }
}
