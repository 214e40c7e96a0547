/*
 * Hands the runnable to execute on the implementing ConsentController's context, cast to
 * an Executor.
 */
package app.executor;

import consent.ConsentController;

import java.util.concurrent.Executor;

public interface RunnableDispatcher {
    default void dispatch(Runnable runnable) {
        ((Executor) ((ConsentController) this).context).execute(runnable);
    }
}
