/*
 * One coin-pack slot of the products fragment: title (store title), name (coin amount), icon and
 * discount label. A click buys the pack shown (PurchaseJob on the host activity's scope).
 */
package app.products

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.coin.ProductItem
import app.purchase.PurchaseJob
import com.fenvaro.ellatia.R
import consent.AppInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferViewHolder(private val fragment: ProductsFragmentBase, slot: View?) {
    private val view = slot!!
    @JvmField var productItem: ProductItem? = null
    var offer: ProductItem?
        get() = productItem
        set(value) { productItem = value }

    val txtTitle: TextView = view.findViewById(R.id.txtTitle)!!
    val txtName: TextView = view.findViewById(R.id.txtName)!!
    val imgIcon: ImageView = view.findViewById(R.id.imgIcon)!!
    val txtDiscount: TextView = view.findViewById(R.id.txtDiscount)!!

    init {
        view.setOnClickListener {
            val item = productItem ?: return@setOnClickListener
            val activity = fragment.activity ?: return@setOnClickListener
            activity.lifecycleScope.launch(Dispatchers.Main, block = PurchaseJob(AppInstance.instance, activity, item.product, null))
        }
    }
}
