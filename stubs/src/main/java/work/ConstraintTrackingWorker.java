/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 8 and 9),
 * and only that branch names this type. No app code builds that branch.
 * WorkManager: the constraint-tracking worker (e its parameters, f its lock, g constraints unmet, h its future, i its delegate; all private in the served class).
 */
package work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;

public abstract class ConstraintTrackingWorker extends ListenableWorker implements OnConstraintsStateChangedListener {
    public WorkerParameters e;
    public final Object f = new Object();
    public volatile boolean g;
    public R2.j h;
    public ListenableWorker i;

    public ConstraintTrackingWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        this.e = parameters;
    }
}
