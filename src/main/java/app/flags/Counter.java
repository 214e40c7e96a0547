/*
 * Exposes one shared state holder, initialised to 0 and aliased, whose value setCounter
 * overwrites.
 */
package app.flags;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class Counter {
    public static final MutableStateFlow<Integer> counter = StateFlowKt.MutableStateFlow(0);

    public static final MutableStateFlow<Integer> counterAlias = counter;

    /** The coin balance as the top-up sheet reads it (the same holder). */
    public static final MutableStateFlow<Integer> coins = counter;

    public static void setCounter(int v) {
        counter.setValue(Integer.valueOf(v));
    }
}
