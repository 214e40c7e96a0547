/*
 * STAND-IN (shape only) for Lottie's color keyframe animation as the R8 build names it; only
 * W2.s_2 names it. k: the color at a keyframe and progress.
 */
package X2;

public abstract class f_2 extends e_2 {
    public abstract int k(Object keyframe, float progress);
}
