/*
 * A Play Billing purchase as the billing lambdas see it (app.billing.SwitchFunction kind 0 keeps
 * those whose state is PURCHASED).
 */
package model;

import com.android.billingclient.api.Purchase;

public final class PurchaseInfo {
    public final Purchase purchase;

    public PurchaseInfo(Purchase purchase) {
        this.purchase = purchase;
    }
}
