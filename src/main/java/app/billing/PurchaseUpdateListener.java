/*
 * Receives billing purchase updates and logs the response and the list size, or null. For response
 * code 0 only, it hands the list to a PurchasesUpdatedBlock launched through z_2.s; any other code
 * is dropped after logging.
 */
package app.billing;

import android.util.Log;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class PurchaseUpdateListener {
    public final BillingApi billingApi;

    public PurchaseUpdateListener(BillingApi billingApi) {
        this.billingApi = billingApi;
    }

    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "a");
        BillingApi api = this.billingApi;
        Objects.requireNonNull(api);
        BillingApi.logResult(result, "onPurchasesUpdated");
        Log.d("KuxunIabApi",
                new StringBuilder("onPurchasesUpdated: purchaseList=")
                .append(list != null ? (Object) Integer.valueOf(list.size()) : "null").toString());
        if (result.getResponseCode() != 0) {
            return;
        }
        // The list is passed on as received, so a null list reaches the block.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PurchasesUpdatedBlock(api, list, null));
    }
}
