/*
 * What the store's injected provider builds around the current PurchaseViewModel
 * (settings.MultiPurposeHandler's get()).
 */
package purchase;

import billing.PurchaseViewModel;

public final class RewardUtils {
    public final PurchaseViewModel purchaseViewModel;

    public RewardUtils(PurchaseViewModel purchaseViewModel) {
        this.purchaseViewModel = purchaseViewModel;
    }
}
