/*
 * Tracks, per thread, the transitions running under each scene root, plus a shared list of roots
 * whose delayed transition has not yet started. beginDelayedTransition admits a root once, while
 * it is laid out and not already pending. It runs sceneChangeSetup on a clone of the given or
 * default transition, then registers a TransitionStarter that finishes the work on the next
 * pre-draw or on detach.
 */
package app.transition;

import android.view.ViewGroup;

import com.fenvaro.ellatia.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.transition.a_2;
import app.transition.v_2;

public abstract class SceneTransitionManager {
    public static final ArrayList<ViewGroup> pendingSceneRoots;
    /**
     * The store is held through a WeakReference in a ThreadLocal, so each thread has its own and
     * it can be reclaimed; getRunningTransitions then makes a new empty one.
     */
    public static final ThreadLocal<WeakReference<t.e_2>> runningTransitions;
    public static final a_2 defaultTransition;

    static {
        ThreadLocal<WeakReference<t.e_2>> threadLocal = new ThreadLocal<>();
        runningTransitions = threadLocal;
        pendingSceneRoots = new ArrayList<>();
        defaultTransition = new a_2();

    }

    /**
     * Every transition already listed for the root gets y(root) before the new one runs h(root,
     * true); a null transition skips that call.
     */
    public static void sceneChangeSetup(final ViewGroup sceneRoot, final v_2 transition) {
        // Pause running transitions, then capture current values
        ArrayList<v_2> runningTransitions = (ArrayList<v_2>) getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (v_2 runningTransition : runningTransitions) {
                runningTransition.y(sceneRoot);
            }
        }

        if (transition != null) {
            transition.h(sceneRoot, true);
        }

        // Any value left in the current-scene tag is rejected
        if (sceneRoot.getTag(R.id.transition_current_scene) != null) {
            throw new ClassCastException();
        }
    }

    public static t.e_2 getRunningTransitions() {
        WeakReference<t.e_2> runningTransitions =
                SceneTransitionManager.runningTransitions.get();
        t.e_2 transitions =
                runningTransitions != null ? runningTransitions.get() : null;
        if (transitions == null) {
            transitions = new t.e_2(0);
            SceneTransitionManager.runningTransitions.set(
                    new WeakReference<>(transitions));
        }
        return transitions;
    }

    public static void beginDelayedTransition(final ViewGroup sceneRoot, v_2 transition) {
        // A root that is already pending or not yet laid out is ignored, so a root never gets a
        // second starter while one is waiting.
        if (!pendingSceneRoots.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            pendingSceneRoots.add(sceneRoot);

            if (transition == null) {
                transition = defaultTransition;
            }
            transition = transition.clone();

            sceneChangeSetup(sceneRoot, transition);

            // The tag is cleared only after setup, so the check in sceneChangeSetup sees whatever
            // value was there before this call.
            sceneRoot.setTag(R.id.transition_current_scene, null);

            TransitionStarter starter = new TransitionStarter();
            starter.transition = transition;
            starter.sceneRoot = sceneRoot;
            sceneRoot.addOnAttachStateChangeListener(starter);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(starter);


        }
    }
}
