/*
 * STAND-IN (shape only) for Lottie's drawable, whose fields are private in the served library:
 * R8 merged its frame-update lambda into app.animation.AnimationUpdateHandler (kind 1), and only
 * that branch names this type. No app code builds that branch.
 * m0: the async-updates mode; R: the composition layer (s sets its progress); b: the animator
 * (a gives its absolute value); n0: the lock that compat.DispatchRunnable kind 14 holds while it
 * sets the layer progress.
 */
package U2;

public abstract class u_2 extends android.graphics.drawable.Drawable {
    public a_2 m0;
    public java.util.concurrent.Semaphore n0;
    public Layer R;
    public Animator b;

    public abstract static class Layer extends c3.c_2 {
        public abstract void s(float progress);
    }

    public abstract static class Animator {
        public abstract float a();
    }
}
