/*
 * STAND-IN (shape only) for androidx.transition's seek controller as the R8 build names it; only
 * app.transition.TransitionStarter names it. g: the transition it seeks; a: the last play time;
 * b: whether it is ready.
 */
package app.transition;

public final class r_2 {
    public B_2 g;
    public long a;
    public boolean b;
}
