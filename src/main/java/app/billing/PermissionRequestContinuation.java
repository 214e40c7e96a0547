/*
 * Resumption object for BillingApi.launchSubscriptionFlow. On resume it records the value in
 * result, sets label's sign bit and calls the method again with three nulls and itself. The
 * activity, handler, permissions and requests fields are declared here but never assigned.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.app.Activity;

import java.util.List;

public final class PermissionRequestContinuation extends ContinuationImpl {
    public Activity activity;
    public iab.offer.SubscriptionOffer handler;
    public String[] permissions;
    public List requests;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public PermissionRequestContinuation(BillingApi iabApi, Continuation continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.launchSubscriptionFlow(null, null, null, this);
    }
}
