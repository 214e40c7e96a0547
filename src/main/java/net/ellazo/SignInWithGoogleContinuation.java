/*
 * Holds suspended state for EllatiaRepository.signInWithGoogle. invokeSuspend stores the resumed value
 * and calls signInWithGoogle again with four nulls and this continuation.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInWithGoogleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public SignInWithGoogleContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set; for example label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.repository.signInWithGoogle(null, null, null, null, this);
    }
}
