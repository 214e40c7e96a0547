/*
 * Forwards onStart, onResume and onDestroy to every TrackedTarget in a set backed by a
 * WeakHashMap, so being registered does not by itself keep a target reachable.
 */
package lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import tracking.TrackedTarget;
import util.Snapshots;

public final class LifecycleDispatcher implements LifecycleCallbacks {
    /**
     * Callers add and remove targets on this public set directly; a target that nothing else
     * references can drop out without being removed.
     */
    public final Set<TrackedTarget> observers = Collections.newSetFromMap(new WeakHashMap<>());

    // Each callback walks a snapshot copy of the weakly held targets.
    @Override
    public final void onStart() {
        // The cast requires Snapshots.snapshot to return an ArrayList, otherwise a
        // ClassCastException is thrown.
        for (TrackedTarget target : (ArrayList<TrackedTarget>) Snapshots.snapshot(this.observers)) {
            target.onStart();
        }
    }

    @Override
    public final void onResume() {
        for (TrackedTarget target : (ArrayList<TrackedTarget>) Snapshots.snapshot(this.observers)) {
            target.onResume();
        }
    }

    @Override
    public final void onDestroy() {
        for (TrackedTarget target : (ArrayList<TrackedTarget>) Snapshots.snapshot(this.observers)) {
            target.onDestroy();
        }
    }
}
