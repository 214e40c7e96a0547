/*
 * STAND-IN (shape only) for Play Core's connection to the store's update service (the in-app
 * update library is not served here): the handler its requests are posted to. Nothing binds that
 * service here, so no UpdateService holds one.
 */
package connection;

import android.os.Handler;

public final class SelectionHolder {
    private final Handler handler;

    public SelectionHolder(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
