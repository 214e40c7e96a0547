/*
 * STAND-IN (shape only) for androidx.transition's default (auto) transition as the R8 build
 * names it; only app.transition.SceneTransitionManager builds one.
 */
package app.transition;

public class a_2 extends v_2 {
}
