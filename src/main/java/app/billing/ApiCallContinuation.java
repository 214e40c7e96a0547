/*
 * Resumption object for BillingApi.acknowledgePurchase. On resume it keeps the incoming value in
 * result, sets label's sign bit, and calls acknowledgePurchase again with null and itself.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public ApiCallContinuation(BillingApi iabApi, Continuation continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.acknowledgePurchase(null, this);
    }
}
