/*
 * Forwards onStart, onStop and onDestroy to every Target in a set backed by a
 * WeakHashMap, so being registered does not by itself keep a target reachable.
 */
package lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements LifecycleListener {
    /**
     * Callers add and remove targets on this public set directly; a target that nothing else
     * references can drop out without being removed.
     */
    public final Set<Target> observers = Collections.newSetFromMap(new WeakHashMap<>());

    // Each callback walks a snapshot copy of the weakly held targets.
    @Override
    public final void onStart() {
        // The cast requires Snapshots.snapshot to return an ArrayList, otherwise a
        // ClassCastException is thrown.
        for (Target target : (ArrayList<Target>) Util.getSnapshot(this.observers)) {
            target.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (Target target : (ArrayList<Target>) Util.getSnapshot(this.observers)) {
            target.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (Target target : (ArrayList<Target>) Util.getSnapshot(this.observers)) {
            target.onDestroy();
        }
    }
}
