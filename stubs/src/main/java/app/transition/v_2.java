/*
 * STAND-IN (shape only) for androidx.transition's Transition as the R8 build names it: the
 * served class keeps captureValues, its value lists and its running animators package-private.
 * Only app.transition names it, and nothing in the app starts a transition through
 * SceneTransitionManager; these members capture, match and animate nothing.
 * k, l: the matched start and end values; g, h: the start and end maps; j: the match order;
 * Q_3: its current animators; U: ended; b0: its seek controller. y: pause; C: resume; h(root,
 * start): capture values; i: clear values; a: add a listener; v: a valid target; p: the running
 * animators of this thread; r, n: the values of a view and their match; u: whether a change
 * needs a transition; o: the root transition; x: notify listeners; l: create animators;
 * D: run animators; z: prepare them for seeking.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class v_2 implements Cloneable {
    private static final ThreadLocal<t.e_2> runningAnimators = ThreadLocal.withInitial(() -> new t.e_2(0));

    public ArrayList k;
    public ArrayList l;
    public P2.n_2 g = new P2.n_2();
    public P2.n_2 h = new P2.n_2();
    public int[] j = {};
    public ArrayList Q_3 = new ArrayList();
    public boolean U;
    public r_2 b0;

    public static t.i p() {
        return runningAnimators.get();
    }

    public void y(View root) {
    }

    public void C(View root) {
    }

    public void h(ViewGroup root, boolean start) {
    }

    public void i(boolean start) {
    }

    public v_2 a(x_2 listener) {
        return this;
    }

    public boolean v(View view) {
        return false;
    }

    public E_2 r(View view, boolean start) {
        return null;
    }

    public E_2 n(View view, boolean start) {
        return null;
    }

    public boolean u(E_2 oldValues, E_2 newValues) {
        return false;
    }

    public v_2 o() {
        return this;
    }

    public void x(v_2 transition, u_2 notification, boolean reverse) {
    }

    public void l(ViewGroup root, P2.n_2 startValues, P2.n_2 endValues, ArrayList startList, ArrayList endList) {
    }

    public void D() {
    }

    public void z() {
    }

    @Override
    public v_2 clone() {
        try {
            return (v_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
