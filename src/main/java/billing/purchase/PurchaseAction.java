/*
 * Holds a product id and a purchase token and, when k is called, passes both to the target's
 * recordPurchase.
 */
package billing.purchase;

import adapter.ListAdapter;

import com.android.billingclient.api.Purchase;

import com.google.android.gms.internal.ads.yk;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseAction implements yk {
    public final String productId;
    public final String purchaseToken;

    public PurchaseAction(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public PurchaseAction(String productId, String purchaseToken, Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    /**
     * The target must be a ListAdapter, or the cast throws ClassCastException; a null target
     * throws NullPointerException.
     */
    @Override
    public void k(Object target) {
        ((ListAdapter) target).recordPurchase(productId, purchaseToken);
    }
}
