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

    /** Ends a value class's toString: appends the last field and the closing text. */
    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
