/*
 * Resumption object for BillingApi.launchPurchaseFlow. On resume it keeps the value in result,
 * sets label's sign bit and calls the method again with two nulls and itself.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseFlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public PurchaseFlowContinuation(BillingApi iabApi, Continuation continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.launchPurchaseFlow(null, null, this);
    }
}
