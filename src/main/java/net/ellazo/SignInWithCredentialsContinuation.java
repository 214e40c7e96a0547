/*
 * Holds suspended state for EllatiaRepository.signInWithCredentials. super(continuation) chains it to
 * the caller, and invokeSuspend records the resumed value before calling the method again with two
 * nulls and itself.
 */
package net.ellazo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInWithCredentialsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EllatiaRepository repository;

    public SignInWithCredentialsContinuation(EllatiaRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only bit 31 and leaves the rest of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.signInWithCredentials(null, null, this);
    }
}
