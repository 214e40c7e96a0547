/*
 * Linear interpolation between two values, the end value first; every caller passes the start
 * value again as the last argument.
 */
package app.util;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** start at fraction 0, end at fraction 1: start + (end - start) * fraction. */
    public static float interpolate(float end, float start, float fraction, float startAgain) {
        return start + (end - start) * fraction;
    }
}
