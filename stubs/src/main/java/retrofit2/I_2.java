/*
 * STAND-IN (shape only) for Retrofit's package-private request factory as the R8 build names it;
 * only retrofit2.l_2's constructor names it.
 */
package retrofit2;

public final class I_2 {
}
