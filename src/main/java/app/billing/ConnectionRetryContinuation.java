/*
 * Resumption object for BillingApi.connectWithRetry. On resume it stores the value, sets label's
 * sign bit and calls the method again with 0 and itself; count, index, offset and total are never
 * written here.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectionRetryContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public int label;
    public Object result;
    public final BillingApi iabApi;
    public int offset;
    public int total;

    public ConnectionRetryContinuation(BillingApi iabApi, Continuation continuation) {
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
