/*
 * Resumption object for BillingApi.mergeLists, which takes only this object. On resume it stores
 * the value, sets label's sign bit and calls mergeLists again; first and second are left
 * untouched.
 */
package app.billing;

import java.util.List;

public final class ListMergeContinuation extends f9.c_2 {
    public List first;
    public int label;
    public List second;
    public Object result;
    public final BillingApi iabApi;

    public ListMergeContinuation(BillingApi iabApi, f9.c_2 continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.mergeLists(this);
    }
}
