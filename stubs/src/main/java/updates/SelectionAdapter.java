/*
 * STAND-IN for Play Core's request steps (the in-app update library is not served here). Kind 2
 * runs its inner step on the connection; kind 1 is the store's completeUpdate call, which finds no
 * store here and fails its task with error -9 (API not available).
 */
package updates;

import com.google.android.gms.tasks.TaskCompletionSource;

import errors.UpdateException;

public final class SelectionAdapter implements Runnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object step;
    public final int kind;

    public SelectionAdapter(Object owner, TaskCompletionSource source, TaskCompletionSource result, Object step, int kind) {
        this.owner = owner;
        this.source = source;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Runnable) step).run();
        } else {
            source.trySetException(new UpdateException(-9));
        }
    }
}
