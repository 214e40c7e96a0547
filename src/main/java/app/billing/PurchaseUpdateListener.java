/*
 * Receives billing purchase updates and logs the response and the list size, or null. For response
 * code 0 only, it hands the list to a PurchasesUpdatedBlock launched through z_2.s; any other code
 * is dropped after logging.
 */
package app.billing;

import android.util.Log;

import java.util.List;
import java.util.Objects;

import y9.I_2;
import y9.W_2;
import y9.z_2;

public final class PurchaseUpdateListener {
    public final BillingApi billingApi;

    public PurchaseUpdateListener(BillingApi billingApi) {
        this.billingApi = billingApi;
    }

    public void onPurchasesUpdated(i3.f_2 result, List list) {
        o9.j.e(result, "a");
        BillingApi api = this.billingApi;
        Objects.requireNonNull(api);
        qa.b_2.d(result, "onPurchasesUpdated");
        Log.d("KuxunIabApi",
                new StringBuilder("onPurchasesUpdated: purchaseList=")
                .append(list != null ? (Object) Integer.valueOf(list.size()) : "null").toString());
        if (result.a != 0) {
            return;
        }
        F9.e_2 dispatcher = I_2.a;
        // The list is passed on as received, so a null list reaches the block.
        z_2.s(W_2.a, F9.d_2.c, new PurchasesUpdatedBlock(api, list, null), 2);
    }
}
