/*
 * STAND-IN (shape only) for androidx.transition's listener notifications as the R8 build names
 * them; only app.transition.TransitionStarter names them. M: the end; N: the end before the end
 * of a seek.
 */
package app.transition;

public enum u_2 {
    M, N
}
