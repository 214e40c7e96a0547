/*
 * Small text builders.
 */
package app.text;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** The value after the prefix, e.g. 20 and "+" give "+20". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
