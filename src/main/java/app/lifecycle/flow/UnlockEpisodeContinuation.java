/*
 * The continuation frame for UnlockHandler.handleUnlockResult: its fields keep that suspend
 * function's locals and state label across suspensions. On resume, invokeSuspend stores the
 * result, sets the sign bit of label to mark a resumed call, and re-enters handleUnlockResult with
 * this frame.
 */
package app.lifecycle.flow;

import com.fenvaro.ellatia.entity.UnlockEpisodeResponse;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnlockEpisodeContinuation extends ContinuationImpl {
    public ArrayList episodes;
    public UnlockEpisodeResponse response;
    public Object result;
    public int label;
    public final PlayFragmentCollector owner;

    public UnlockEpisodeContinuation(PlayFragmentCollector unlockHandler, Continuation continuation) {
        super(continuation);
        this.owner = unlockHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleUnlockResult(null, this);
    }
}
