/*
 * Resumption object for BillingApi.queryStoreOffers. On resume it keeps the value in result, sets
 * label's sign bit and calls queryStoreOffers again with null and itself; items and skus are not
 * set here.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class StoreOfferQueryContinuation extends ContinuationImpl {
    public List items;
    public String[] skus;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public StoreOfferQueryContinuation(BillingApi iabApi, Continuation continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.queryStoreOffers(null, this);
    }
}
