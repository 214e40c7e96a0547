/*
 * Resumption object for BillingApi.startConnection, which takes only this object. On resume it
 * saves the value in result, sets label's sign bit and calls startConnection again; client is
 * never assigned here.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.android.billingclient.api.BillingClient;

public final class StartConnectionContinuation extends ContinuationImpl {
    public BillingClient client;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public StartConnectionContinuation(BillingApi iabApi, Continuation continuation) {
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
