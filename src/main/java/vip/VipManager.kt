/*
 * The app-wide VIP state, made at start by KuxunVipInitializer: its BillingApi (the one the VIP
 * offers and purchases go through), and whether the user owns VIP — an owned subscription or
 * one-time VIP product among the ids the resources name. The state follows the owned purchases
 * and is published to UnlockPolicy, which the player and the ads read (with an unlock signal when
 * VIP begins).
 */
package vip

import android.content.Context
import app.unlock.UnlockPolicy
import com.android.billingclient.api.Purchase
import com.fenvaro.ellatia.R
import app.billing.BillingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class VipManager(context: Context) {
    @JvmField val billing = BillingApi(context)

    /** Every product id that makes the user VIP when owned. */
    private val vipIds: Set<String> = context.resources.run {
        listOf(R.string.logic_btn_unsubscribe, R.string.logic_btn_pricing, R.string.logic_btn_retention,
            R.string.logic_btn_request_consent, R.string.logic_btn_restern_entitlements, R.string.logic_btn_retention_show)
            .map { getString(it) }.toSet() + getStringArray(R.array.logic_ids_materials) + getStringArray(R.array.logic_ids_items)
    }

    init {
        scope.launch { billing.purchases.collect { update(it) } }
        scope.launch { billing.mergeLists() }
    }

    private fun update(purchases: List<Purchase>) {
        val wasVip = UnlockPolicy.vipActive
        UnlockPolicy.vipActive = purchases.any { p ->
            p.purchaseState == Purchase.PurchaseState.PURCHASED && p.products.any { it in vipIds }
        }
        // VIP that has just begun opens every episode and quality: the open screens are told.
        if (UnlockPolicy.vipActive && !wasVip) UnlockPolicy.unlockedEvents.tryEmit(true)
    }

    fun isVip(): Boolean = UnlockPolicy.isVip()

    /** Asks the store again for the owned purchases; true when VIP is owned. */
    suspend fun refresh(): Boolean {
        update(billing.mergeLists())
        return isVip()
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        @JvmStatic lateinit var instance: VipManager
    }
}
