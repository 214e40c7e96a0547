/*
 * Holds suspended state for EllatiaRepository.signInWithEmail. invokeSuspend stores the resumed value
 * and calls signInWithEmail again with four nulls and this continuation.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInWithEmailContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public SignInWithEmailContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set; for example label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.repository.signInWithEmail(null, null, null, null, this);
    }
}
