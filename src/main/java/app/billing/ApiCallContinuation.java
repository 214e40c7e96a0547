/*
 * Resumption object for BillingApi.acknowledgePurchase. On resume it keeps the incoming value in
 * result, sets label's sign bit, and calls acknowledgePurchase again with null and itself.
 */
package app.billing;

public final class ApiCallContinuation extends f9.c_2 {
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public ApiCallContinuation(BillingApi iabApi, f9.c_2 continuation) {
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
