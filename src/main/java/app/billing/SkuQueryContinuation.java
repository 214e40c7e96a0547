/*
 * Resumption object for BillingApi.querySkus. On resume it saves the value in result, sets label's
 * sign bit and calls querySkus again with null and itself; products and skus are left unchanged.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SkuQueryContinuation extends ContinuationImpl {
    public List products;
    public String[] skus;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public SkuQueryContinuation(BillingApi iabApi, Continuation continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.querySkus(null, this);
    }
}
