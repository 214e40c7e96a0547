/*
 * Holds the suspended state of LoginManager.login; invokeSuspend stores the resumed value and sets
 * the sign bit of labelState, the Kotlin coroutine convention for marking a resumed call, then
 * re-enters login.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CacheContinuation extends ContinuationImpl {

    public Object result;

    public final LoginManager owner;

    public int labelState;

    public CacheContinuation(LoginManager loginManager, Continuation continuation) {
        super(continuation);
        this.owner = loginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.login(null, this);
    }
}
