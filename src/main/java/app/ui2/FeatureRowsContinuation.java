/*
 * Suspended state for VipStateCollector.render, keeping the VIP state, items and layout across a
 * suspension. invokeSuspend stores the resumed value, sets the sign bit of state to mark a
 * resumption, and calls render again.
 */
package app.ui2;

import android.widget.LinearLayout;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import app.cache.flow.OfferViewState;

public final class FeatureRowsContinuation extends ContinuationImpl {
    public OfferViewState vipState;
    public List items;
    public LinearLayout layout;
    public Object result;
    public int state;
    public final VipStateCollector owner;

    public FeatureRowsContinuation(VipStateCollector vipStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = vipStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.render(null, this);
    }
}
