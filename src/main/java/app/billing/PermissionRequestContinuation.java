/*
 * Resumption object for BillingApi.launchSubscriptionFlow. On resume it records the value in
 * result, sets label's sign bit and calls the method again with three nulls and itself. The
 * activity, handler, permissions and requests fields are declared here but never assigned.
 */
package app.billing;

import android.app.Activity;

import java.util.List;

public final class PermissionRequestContinuation extends f9.c_2 {
    public Activity activity;
    public iab.offer.SubscriptionOffer handler;
    public String[] permissions;
    public List requests;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public PermissionRequestContinuation(BillingApi iabApi, f9.c_2 continuation) {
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
