/*
 * Exposes one shared state holder, initialised to 0 and aliased, whose value setCounter
 * overwrites.
 */
package app.flags;

import flow.StateFlowHolder;

public abstract class Counter {
    public static final StateFlowHolder counter = new StateFlowHolder(0);

    public static final StateFlowHolder counterAlias = counter;

    public static void setCounter(int v) {
        counter.updateState(null, Integer.valueOf(v));
    }
}
