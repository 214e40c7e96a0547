/*
 * Resumption object for BillingApi.queryPurchases. On resume it stores the value in result, sets
 * label's sign bit and calls queryPurchases again with null and itself. The cursor, count, index,
 * iterator, items and purchase fields are declared only; nothing in this class writes them.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;


public final class ActivePurchasesContinuation extends ContinuationImpl {
    public Object cursor;
    public int count;
    public int index;
    public Iterator iterator;
    public List items;
    public Purchase purchase;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public ActivePurchasesContinuation(BillingApi iabApi, Continuation continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.queryPurchases(null, this);
    }
}
