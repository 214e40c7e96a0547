/*
 * STAND-IN (shape only) for the listener that androidx.transition's delayed-transition starter
 * adds to its transition, as the R8 build names it; only app.transition.TransitionStarter builds
 * one. a: the starter; b: the running transitions by scene root.
 */
package app.transition;

public final class x_2 {
    public final TransitionStarter a;
    public final t.e_2 b;

    public x_2(TransitionStarter starter, t.e_2 runningTransitions) {
        this.a = starter;
        this.b = runningTransitions;
    }
}
