/*
 * Holds suspended state for EllatiaRepository.getCheckInStatus. super(continuation) links it to the
 * caller, and invokeSuspend saves the resumed value before calling getCheckInStatus again with
 * itself.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckInStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public CheckInStatusContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR with Integer.MIN_VALUE leaves the low 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCheckInStatus(this);
    }
}
