/*
 * STAND-IN (shape only) for a package-private class of the Material Components library: R8 merged
 * its fade lambda into app.animation.AnimationUpdateHandler (kind 4), and only that branch names
 * this type. No app code builds that branch.
 * j: the drawable that fades; x: the current fade fraction.
 */
package a7;

public abstract class c_2 {
    public android.graphics.drawable.Drawable j;
    public float x;
}
