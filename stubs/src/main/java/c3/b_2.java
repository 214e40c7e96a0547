/*
 * STAND-IN (shape only) for Lottie's base layer as the R8 build names it; only W2.s_2 names it.
 * e: add an animation; p: remove one.
 */
package c3;

public abstract class b_2 {
    public abstract void e(X2.e_2 animation);

    public abstract void p(X2.e_2 animation);
}
