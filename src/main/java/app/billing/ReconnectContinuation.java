/*
 * Resumption object for BillingApi.queryProductDetails. On resume the value goes into result,
 * label gets its sign bit, and the method is called again with null and itself.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconnectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public ReconnectContinuation(BillingApi iabApi, Continuation continuation) {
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
