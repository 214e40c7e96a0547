/*
 * STAND-IN (shape only) for Play services tasks' completed-task factory (k: result, j: failure): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package j3;

import Q6.o_2;

public final class a_2 {
    public static o_2 k(Object result) {
        o_2 task = new o_2();
        task.complete = true;
        return task;
    }

    public static o_2 j(Exception exception) {
        o_2 task = new o_2();
        task.complete = true;
        task.exception = exception;
        return task;
    }
}
