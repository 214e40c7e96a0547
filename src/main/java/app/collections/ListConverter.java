/*
 * Small list helpers the screens call: a mutable list from an array, and the error for an index
 * that no longer fits an int.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListConverter {
    private ListConverter() {
    }

    /** A new ArrayList holding the elements in array order. */
    public static <T> ArrayList<T> toArrayList(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** A fixed-size list of the elements in array order. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Arrays.asList(elements);
    }

    /** An index passed Integer.MAX_VALUE while walking a list. */
    public static void checkIndexOverflow() {
        throwIndexOverflow();
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
