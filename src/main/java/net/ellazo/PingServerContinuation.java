/*
 * Holds suspended state for EllatiaRepository.pingServer, which takes only a continuation. invokeSuspend
 * stores the resumed value and calls pingServer again with itself.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PingServerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public PingServerContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.repository.pingServer(this);
    }
}
