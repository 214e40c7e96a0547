/*
 * Continuation for CollectionViewModel.fetchEllatiaList. On resume it stores the result, sets the
 * top bit of resultState and calls the method again, passing null and itself.
 */
package app.library;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EllatiaListContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final CollectionViewModel owner;

    public EllatiaListContinuation(CollectionViewModel collectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = collectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.fetchEllatiaList(null, this);
    }
}
