/*
 * Load control that returns false when parameters.f is false and parameters.d divided by 1000
 * reaches 1500. In all other cases it defers to U0.g_2.
 */
package media.player;

import U0.L;

public final class TellaToLoadControl extends U0.g_2 {
    public final long bufferThreshold;

    public TellaToLoadControl() {
        super(new k1.e_2(), 5000, 20000, 500, 1000, true);
        bufferThreshold = 1500;
    }

    @Override
    public final boolean a(L parameters) {
        // With f false, d of 1,500,000 gives 1500 and returns false, while 1,499,999 gives 1499
        // and defers to the superclass.
        if (!parameters.f && parameters.d / 1000 >= bufferThreshold) {
            return false;
        }
        return super.a(parameters);
    }
}
