/*
 * Small list helpers the screens call: a mutable list from an array, and the error for an index
 * that no longer fits an int.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Arrays;

public final class ListConverter {
    private ListConverter() {
    }

    /** A new ArrayList holding the elements in array order. */
    public static <T> ArrayList<T> toArrayList(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
