/*
 * STAND-IN (shape only) for Lottie's value-callback animation as the R8 build names it; only
 * W2.s_2 builds one, and no app code builds that stroke. e: the value it holds.
 */
package X2;

import java.util.ArrayList;
import java.util.List;

public class q_2 extends e_2 {
    private final List<Listener> listeners = new ArrayList<>();
    private h3.c_2 valueCallback;
    private final Object value;

    public q_2(h3.c_2 valueCallback, Object value) {
        this.valueCallback = valueCallback;
        this.value = value;
    }

    @Override
    public void a(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public float c() {
        return 0f;
    }

    @Override
    public void j(h3.c_2 valueCallback) {
        this.valueCallback = valueCallback;
    }

    public Object e() {
        return value;
    }
}
