/*
 * Resumption object for BillingApi.queryProductDetails. On resume the value goes into result,
 * label gets its sign bit, and the method is called again with null and itself.
 */
package app.billing;

public final class ReconnectContinuation extends f9.c_2 {
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public ReconnectContinuation(BillingApi iabApi, f9.c_2 continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.queryProductDetails(null, this);
    }
}
