/*
 * STAND-IN SEAM. The one place where BillingApi gets its BillingClient. A real build returns
 * BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases(...).build() here;
 * the Play store behind that client can't be had on this machine, so this returns the store
 * stand-in stubs.billing.StoreStandIn, which answers every purchase unpaid.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import stubs.billing.StoreStandIn

object BillingClientSource {
    @JvmStatic
    fun create(context: Context, listener: PurchasesUpdatedListener): BillingClient = StoreStandIn(context, listener)
}
