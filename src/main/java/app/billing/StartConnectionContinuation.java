/*
 * Resumption object for BillingApi.startConnection, which takes only this object. On resume it
 * saves the value in result, sets label's sign bit and calls startConnection again; client is
 * never assigned here.
 */
package app.billing;

public final class StartConnectionContinuation extends f9.c_2 {
    public i3.c_2 client;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public StartConnectionContinuation(BillingApi iabApi, f9.c_2 continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.startConnection(this);
    }
}
