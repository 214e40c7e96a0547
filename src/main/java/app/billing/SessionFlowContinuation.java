/*
 * Resumption object for BillingApi.ensureSession, which takes only this object. On resume it
 * stores the value, sets label's sign bit and calls ensureSession again; holder and index are not
 * touched here.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SessionFlowContinuation extends ContinuationImpl {
    public Mutex holder;
    public int index;
    public int label;
    public Object result;
    public final BillingApi iabApi;

    public SessionFlowContinuation(BillingApi iabApi, Continuation continuation) {
        super(continuation);
        this.iabApi = iabApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.iabApi.ensureSession(this);
    }
}
