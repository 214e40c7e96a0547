/*
 * Starts a delayed transition for one scene root on the first pre-draw after
 * SceneTransitionManager.beginDelayedTransition registers this starter, or gives up on it if the
 * root is detached first. On pre-draw, the transition joins the root's list in the thread's
 * running-transitions store and calls h(root, false). It then pairs values from its g and h maps
 * into the parallel lists k and l, using the match passes listed in j. Next it deals with
 * animators in the shared v_2.p() store that belong to views in the same window. It passes
 * everything to l(...) and ends either in D() or, when b0 is set, in the seek steps.
 */
package app.transition;

import android.animation.Animator;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Iterator;

import app.transition.B_2;
import app.transition.E_2;
import app.transition.o_2;
import app.transition.r_2;
import app.transition.u_2;
import app.transition.v_2;
import app.transition.x_2;

public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Both fields must be set before the starter is registered, as beginDelayedTransition does,
     * because both callbacks use them without a null check.
     */
    public v_2 transition;
    public ViewGroup sceneRoot;

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Whichever callback fires first removes both listeners, so for one starter the pre-draw
        // work and this detach path never both run.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        ArrayList<ViewGroup> pendingRoots = SceneTransitionManager.pendingSceneRoots;
        // Dropping the root from the pending list lets a later beginDelayedTransition on the same
        // root pass its contains check again.
        pendingRoots.remove(sceneRoot);
        // getRunningTransitions never returns null, but a root with nothing running has no entry,
        // hence the null check below.
        t.e_2 runningTransitions = SceneTransitionManager.getRunningTransitions();
        ArrayList transitions = (ArrayList<v_2>) runningTransitions.get(sceneRoot);
        if (transitions != null && transitions.size() > 0) {
            Iterator it = transitions.iterator();
            while (it.hasNext()) {
                ((v_2) it.next()).C(sceneRoot);
            }
        }
        // Every transition listed for the root gets C(sceneRoot) first; then this starter's own
        // transition gets i(true), even though on this path it was never added to that list.
        transition.i(true);
    }

    @Override
    public boolean onPreDraw() {
        // Returns true on every path, so the pending frame is always drawn.
        View rootView = sceneRoot;
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        rootView.removeOnAttachStateChangeListener(this);
        ArrayList<ViewGroup> pendingRoots = SceneTransitionManager.pendingSceneRoots;
        ViewGroup root = sceneRoot;
        // remove returns false when the root is no longer pending; the transition is then not
        // started and the method only lets drawing continue.
        if (pendingRoots.remove(root)) {
            t.e_2 runningTransitions = SceneTransitionManager.getRunningTransitions();
            ArrayList transitions = (ArrayList) runningTransitions.get(root);
            ArrayList previousTransitions;
            // The list for this root is created on first use, and the earlier entries are
            // snapshotted before this transition is added. Example: list [A] gives snapshot [A],
            // the list becomes [A, T], and only A receives C(root) below.
            if (transitions == null) {
                transitions = new ArrayList<>();
                runningTransitions.put(root, transitions);
                previousTransitions = null;
            } else if (transitions.size() > 0) {
                previousTransitions = new ArrayList<>(transitions);
            } else {
                previousTransitions = null;
            }
            v_2 transition = this.transition;
            transitions.add(transition);
            transition.a(new x_2(this, runningTransitions));
            // Here h gets false; sceneChangeSetup called it with true before the scene changed.
            transition.h(root, false);
            if (previousTransitions != null) {
                for (v_2 previous : (ArrayList<v_2>) previousTransitions) {
                    previous.C(root);
                }
            }
            // k and l are filled in step: the value at an index in k pairs with the value at the
            // same index in l, and null stands for a side with no match.
            transition.k = new ArrayList<>();
            transition.l = new ArrayList<>();
            P2.n_2 startMaps = transition.g;
            P2.n_2 endMaps = transition.h;
            // Working maps built from the a_4 maps of g and h; entries are removed as they are
            // paired, so whatever survives the match loop is unmatched.
            t.i startViewValues = new t.e_2((t.e_2) startMaps.a_4);
            t.i endViewValues = new t.e_2((t.e_2) endMaps.a_4);
            // Pair start and end values using each configured match kind in turn
            int matchIndex = 0;
            while (true) {
                // j gives the order of the match passes, and any value other than 1 to 4 is
                // skipped. Example: j = {3, 1} pairs by the SparseArray keys first, then pairs
                // what remains by identical view.
                int[] matchOrder = transition.j;
                if (matchIndex >= matchOrder.length) {
                    break;
                }
                int match = matchOrder[matchIndex];
                // Pass 1 pairs a start view with the end entry stored under that very view, taking
                // the end entry out of endViewValues.
                if (match == 1) {
                    for (int i = startViewValues.c - 1; i >= 0; i--) {
                        View view = (View) startViewValues.g(i);
                        if (view != null && transition.v(view)) {
                            E_2 endValue = (E_2) endViewValues.remove(view);
                            if (endValue != null && transition.v(endValue.b)) {
                                E_2 startValue = (E_2) startViewValues.i(i);
                                transition.k.add(startValue);
                                transition.l.add(endValue);
                            }
                        }
                    }
                } else if (match == 2) {
                    // Pass 2 pairs a start view and an end view registered under the same key in
                    // the d maps, but only if both still have entries in the working maps. Both
                    // are then removed, so later passes and the leftover loops skip them.
                    t.i startKeyed = (t.e_2) startMaps.d;
                    t.i endKeyed = (t.e_2) endMaps.d;
                    int count = startKeyed.c;
                    for (int i = 0; i < count; i++) {
                        View view = (View) startKeyed.k(i);
                        if (view != null && transition.v(view)) {
                            View endView = (View) endKeyed.get(startKeyed.g(i));
                            if (endView != null && transition.v(endView)) {
                                E_2 startValue = (E_2) startViewValues.get(view);
                                E_2 endValue = (E_2) endViewValues.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.k.add(startValue);
                                    transition.l.add(endValue);
                                    startViewValues.remove(view);
                                    endViewValues.remove(endView);
                                }
                            }
                        }
                    }
                } else if (match == 3) {
                    // Pass 3 does the same with the int keys of the b SparseArrays.
                    SparseArray startIds = (SparseArray) startMaps.b;
                    SparseArray endIds = (SparseArray) endMaps.b;
                    int size = startIds.size();
                    for (int i = 0; i < size; i++) {
                        View view = (View) startIds.valueAt(i);
                        if (view != null && transition.v(view)) {
                            View endView = (View) endIds.get(startIds.keyAt(i));
                            if (endView != null && transition.v(endView)) {
                                E_2 startValue = (E_2) startViewValues.get(view);
                                E_2 endValue = (E_2) endViewValues.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.k.add(startValue);
                                    transition.l.add(endValue);
                                    startViewValues.remove(view);
                                    endViewValues.remove(endView);
                                }
                            }
                        }
                    }
                } else if (match == 4) {
                    // Pass 4 does the same with the long keys of the c maps.
                    t.g_2 startItemIds = (t.g_2) startMaps.c;
                    int size = startItemIds.g();
                    for (int i = 0; i < size; i++) {
                        View view = (View) startItemIds.h(i);
                        if (view != null && transition.v(view)) {
                            long itemId = startItemIds.d(i);
                            View endView = (View) ((t.g_2) endMaps.c).b(itemId);
                            if (endView != null && transition.v(endView)) {
                                E_2 startValue = (E_2) startViewValues.get(view);
                                E_2 endValue = (E_2) endViewValues.get(endView);
                                if (startValue != null && endValue != null) {
                                    transition.k.add(startValue);
                                    transition.l.add(endValue);
                                    startViewValues.remove(view);
                                    endViewValues.remove(endView);
                                }
                            }
                        }
                    }
                }
                matchIndex++;
            }
            // Start entries left unpaired get a null end, as long as v accepts their view b.
            for (int i = 0; i < startViewValues.c; i++) {
                E_2 startValue = (E_2) startViewValues.k(i);
                if (transition.v(startValue.b)) {
                    transition.k.add(startValue);
                    transition.l.add(null);
                }
            }
            // End entries left unpaired get a null start; for example, a view present only on the
            // h side ends as k = null and l = its value.
            for (int i = 0; i < endViewValues.c; i++) {
                E_2 endValue = (E_2) endViewValues.k(i);
                if (transition.v(endValue.b)) {
                    transition.l.add(endValue);
                    transition.k.add(null);
                }
            }
            // An animator from the shared v_2.p() store is considered only when its recorded view
            // is in the same window as root and this transition has a value for that view.
            t.i runningAnimators = v_2.p();
            int animatorCount = runningAnimators.c;
            WindowId windowId = root.getWindowId();
            for (int i = animatorCount - 1; i >= 0; i--) {
                Animator animator = (Animator) runningAnimators.g(i);
                if (animator != null) {
                    o_2 info = (o_2) runningAnimators.get(animator);
                    if (info != null) {
                        View oldView = info.a;
                        if (oldView != null && windowId.equals(info.d)) {
                            E_2 startValue = transition.r(oldView, true);
                            E_2 endValue = transition.n(oldView, true);
                            if (startValue == null && endValue == null) {
                                // When neither r nor n returns a value, the entry stored under the
                                // view in h.a_4 is used instead.
                                endValue = (E_2) ((t.e_2) transition.h.a_4).get(oldView);
                            }
                            if (startValue != null || endValue != null) {
                                E_2 oldValues = info.c;
                                v_2 oldTransition = info.e;
                                // The earlier animator is acted on only when u(oldValues,
                                // endValue) is true.
                                if (oldTransition.u(oldValues, endValue)) {
                                    // If the earlier transition's o() has a b0, the animator is
                                    // cancelled and dropped from Q_3 and from the shared store.
                                    // Emptying Q_3 fires N, then M, and U ensures M fires only
                                    // once.
                                    if (oldTransition.o().b0 != null) {
                                        animator.cancel();
                                        ArrayList currentAnimators = oldTransition.Q_3;
                                        currentAnimators.remove(animator);
                                        runningAnimators.remove(animator);
                                        if (currentAnimators.size() == 0) {
                                            oldTransition.x(oldTransition, u_2.N, false);
                                            if (!oldTransition.U) {
                                                oldTransition.U = true;
                                                oldTransition.x(oldTransition, u_2.M, false);
                                            }
                                        }
                                    } else if (!animator.isRunning() && !animator.isStarted()) {
                                        runningAnimators.remove(animator);
                                    } else {
                                        animator.cancel();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The matched lists built above are handed over together with both value maps.
            transition.l(root, transition.g, transition.h, transition.k, transition.l);
            // With no b0, D() runs and the work ends here.
            if (transition.b0 == null) {
                transition.D();
                return true;
            }
            // With a b0, the seek steps run only on API level 34 and above; below that the method
            // returns without them.
            if (Build.VERSION.SDK_INT >= 34) {
                transition.z();
                r_2 seekController = transition.b0;
                B_2 seekTransition = seekController.g;
                long duration = seekTransition.a0;
                long playTime = 0L;
                // Play time is 0, or 1 when the duration a0 is 0: a0 = 300 gives 0, and a0 = 0
                // gives 1. The old a is passed to E before a is overwritten.
                if (duration == 0L) {
                    playTime = 1L;
                }
                seekTransition.E(playTime, seekController.a);
                seekController.a = playTime;
                transition.b0.b = true;
                return true;
            }
            return true;
        }
        return true;
    }
}
