/*
 * Resumption object for BillingApi.handlePurchase. On resume it stores the value in result, sets
 * label's sign bit and calls handlePurchase again with null and itself; the purchase field is
 * never set here.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.android.billingclient.api.Purchase;


public final class PurchaseStateContinuation extends ContinuationImpl {
    public Purchase purchase;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public PurchaseStateContinuation(BillingApi iabApi, Continuation continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.handlePurchase(null, this);
    }
}
