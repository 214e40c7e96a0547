/*
 * STAND-IN (shape only) for androidx.transition's transition set as the R8 build names it; only
 * app.transition.TransitionStarter names it. a0: its total duration; E: set the play time.
 */
package app.transition;

public abstract class B_2 extends v_2 {
    public long a0;

    public abstract void E(long playTime, long lastPlayTime);
}
