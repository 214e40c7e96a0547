/*
 * Holds the resumed value in result and re-enters the owning collector's emit with itself as the
 * continuation. Setting the sign bit of label marks that call as a resume.
 */
package app.library;

import kotlin.coroutines.Continuation;

// Continuation used while the collector's suspending emit runs
public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final l0.t_2 this$0;

    public FlowCollectContinuation(l0.t_2 collector, Continuation continuation) {
        super(continuation);
        this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
