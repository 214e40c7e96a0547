/*
 * STAND-IN (shape only) for Lottie's keyframe-animation base as the R8 build names it; only
 * W2.s_2 names it. a: add a listener; c (field): its keyframes, whose c gives the current one;
 * c(): the interpolated progress; j: set a value callback. No app code builds one.
 */
package X2;

public abstract class e_2 {
    public Keyframes c;

    public abstract void a(Listener listener);

    public abstract float c();

    public abstract void j(h3.c_2 valueCallback);

    public interface Listener {
        void onValueChanged();
    }

    public interface Keyframes {
        Object c();
    }
}
