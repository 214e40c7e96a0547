/*
 * Resumption object for BillingApi.querySkus. On resume it saves the value in result, sets label's
 * sign bit and calls querySkus again with null and itself; products and skus are left unchanged.
 */
package app.billing;

import java.util.List;

public final class SkuQueryContinuation extends f9.c_2 {
    public List products;
    public String[] skus;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public SkuQueryContinuation(BillingApi iabApi, f9.c_2 continuation) {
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
