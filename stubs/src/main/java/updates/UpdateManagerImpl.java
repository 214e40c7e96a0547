/*
 * STAND-IN (shape only) for Play Core's in-app update manager (the library is not served here):
 * the app's context and the update service it talks to.
 */
package updates;

import android.content.Context;

public final class UpdateManagerImpl implements UpdateManager {
    public final Context context;
    public final UpdateService service;

    public UpdateManagerImpl(Context context, UpdateService service) {
        this.context = context;
        this.service = service;
    }
}
