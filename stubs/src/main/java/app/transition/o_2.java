/*
 * STAND-IN (shape only) for androidx.transition's record of a running animator as the R8 build
 * names it; only app.transition.TransitionStarter names it. a: the view; c: its values; d: its
 * window; e: the transition that runs it.
 */
package app.transition;

import android.view.View;
import android.view.WindowId;

public final class o_2 {
    public View a;
    public E_2 c;
    public WindowId d;
    public v_2 e;
}
