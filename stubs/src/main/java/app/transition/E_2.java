/*
 * STAND-IN (shape only) for androidx.transition's captured values of one view as the R8 build
 * names them; only app.transition.TransitionStarter names them. b: the view.
 */
package app.transition;

import android.view.View;

public final class E_2 {
    public View b;
}
