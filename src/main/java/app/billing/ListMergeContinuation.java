/*
 * Resumption object for BillingApi.mergeLists, which takes only this object. On resume it stores
 * the value, sets label's sign bit and calls mergeLists again; first and second are left
 * untouched.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListMergeContinuation extends ContinuationImpl {
    public List first;
    public int label;
    public List second;
    public Object result;
    public final BillingApi iabApi;

    public ListMergeContinuation(BillingApi iabApi, Continuation continuation) {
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
