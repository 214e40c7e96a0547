/*
 * Resumption object for BillingApi.connectWithRetry. On resume it stores the value, sets label's
 * sign bit and calls the method again with 0 and itself; count, index, offset and total are never
 * written here.
 */
package app.billing;

public final class ConnectionRetryContinuation extends f9.c_2 {
    public int count;
    public int index;
    public int label;
    public Object result;
    public final BillingApi iabApi;
    public int offset;
    public int total;

    public ConnectionRetryContinuation(BillingApi iabApi, f9.c_2 continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.connectWithRetry(0, this);
    }
}
