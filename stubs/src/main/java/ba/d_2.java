/*
 * STAND-IN (shape only) for OkHttp's call factory as the R8 build names it; only retrofit2.l_2's
 * constructor names it.
 */
package ba;

public interface d_2 {
}
