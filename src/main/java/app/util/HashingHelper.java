/*
 * The steps of a value class's hashCode: mixInt adds a field to the running hash and multiplies,
 * mixString does the same with a string field's hash.
 */
package app.util;

public final class HashingHelper {
    private HashingHelper() {
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int mixString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
