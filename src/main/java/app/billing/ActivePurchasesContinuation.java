/*
 * Resumption object for BillingApi.queryPurchases. On resume it stores the value in result, sets
 * label's sign bit and calls queryPurchases again with null and itself. The cursor, count, index,
 * iterator, items and purchase fields are declared only; nothing in this class writes them.
 */
package app.billing;

import java.util.Iterator;
import java.util.List;

import model.PurchaseInfo;

public final class ActivePurchasesContinuation extends f9.c_2 {
    public C7.c_2 cursor;
    public int count;
    public int index;
    public Iterator iterator;
    public List items;
    public PurchaseInfo purchase;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public ActivePurchasesContinuation(BillingApi iabApi, f9.c_2 continuation) {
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
