/*
 * STAND-IN (shape only) for Lottie's value callback as the R8 build names it; only W2.s_2 names it.
 */
package h3;

public class c_2 {
}
