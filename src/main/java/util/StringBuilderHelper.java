/*
 * String joining helpers, and the float blend that TickRadioButton sizes its ring and tick with.
 */
package util;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Logs prefix + value at debug level under tag. */
    public static void logValue(int value, String prefix, String tag) {
        android.util.Log.d(tag, prefix + value);
    }

    /** (start - end) * fraction + base: with base = end, fraction 1 gives start and 0 gives end. */
    public static float interpolate(float start, float end, float fraction, float base) {
        return (start - end) * fraction + base;
    }
}
