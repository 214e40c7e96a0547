/*
 * Holds three animations taken from a merge-paths description, registers each on the layer with
 * this object as listener, and relays every change notification to the listeners added through a.
 */
package W2;

import java.util.ArrayList;
import java.util.List;

public final class t_2 implements c_2, X2.a_2 {
    public final X2.i d;
    public final X2.i e;
    public final X2.i f;
    public final boolean a;
    public final int c;
    public final ArrayList b = new ArrayList();

    @Override
    public final void c(List list, List list2) {
    }

    public t_2(c3.b_2 animationLayer, b3.p_2 mergePaths) {
        // getClass() throws if mergePaths is null, before any field is read.
        mergePaths.getClass();
        this.a = mergePaths.e;
        this.c = mergePaths.a;
        X2.e_2 firstAnimation = mergePaths.b.f();
        this.d = (X2.i) firstAnimation;
        X2.e_2 secondAnimation = mergePaths.c.f();
        this.e = (X2.i) secondAnimation;
        X2.e_2 thirdAnimation = mergePaths.d.f();
       this.f = (X2.i) thirdAnimation;
        animationLayer.e(firstAnimation);
        animationLayer.e(secondAnimation);
        animationLayer.e(thirdAnimation);
       firstAnimation.a(this);
        secondAnimation.a(this);
        thirdAnimation.a(this);
    }

    public final void a(X2.a_2 listener) {
        this.b.add(listener);
    }

    @Override
public final void b() {
    // Listeners are called in the order they were added; an empty list makes this a no-op.
    for (int i = 0; i < this.b.size(); i++) {
        ((X2.a_2) this.b.get(i)).b();
    }
}
}
