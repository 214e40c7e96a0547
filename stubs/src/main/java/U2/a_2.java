/*
 * STAND-IN (shape only) for Lottie's async-updates mode, named by app.animation.AnimationUpdateHandler
 * kind 1 together with the drawable stand-in U2.u_2.
 */
package U2;

public enum a_2 {
    AUTOMATIC, ENABLED, DISABLED
}
