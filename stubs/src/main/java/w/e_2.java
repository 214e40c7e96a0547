/*
 * STAND-IN for R8's helper for unboxed enums as W2.s_2 names it: such an enum value is kept as
 * its ordinal plus one (0 stands for null), and d gives the ordinal back.
 */
package w;

public final class e_2 {
    public static int d(int value) {
        return value - 1;
    }
}
