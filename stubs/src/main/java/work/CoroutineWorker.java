/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into compat.DispatchRunnable (kind 2),
 * and only that branch names this type. No app code builds that branch.
 * WorkManager: the coroutine worker (f its future, e its job; both private in the served class).
 */
package work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlinx.coroutines.Job;

public abstract class CoroutineWorker extends ListenableWorker {
    public R2.j f;
    public Job e;

    public CoroutineWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }
}
