/*
 * Hands the runnable to execute on the implementing ConsentController's context, cast to
 * MenuItem2.
 */
package app.executor;

import consent.ConsentController;

import worker.MenuItem2;

public interface RunnableDispatcher {
    default void dispatch(Runnable runnable) {
        ((MenuItem2) ((ConsentController) this).context).execute(runnable);
    }
}
