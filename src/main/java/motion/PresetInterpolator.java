/*
 * Interpolator chosen by preset: 0 linear, 1 decelerate (fast start, slow end), any other value
 * accelerate-decelerate.
 */
package motion;

import android.view.animation.Interpolator;

public final class PresetInterpolator implements Interpolator {
    public final int preset;

    public PresetInterpolator(int preset) {
        this.preset = preset;
    }

    @Override
    public float getInterpolation(float t) {
        switch (preset) {
            case 0:
                return t;
            case 1:
                return 1f - (1f - t) * (1f - t);
            default:
                return (float) (Math.cos((t + 1) * Math.PI) / 2.0) + 0.5f;
        }
    }
}
