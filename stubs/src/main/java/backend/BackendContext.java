/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Google data transport: the registry of transport backends read from the app's metadata
 * (package-private there), built from the application context and the creation-context factory.
 */
package backend;

import android.content.Context;

public final class BackendContext {
    public final Context context;
    public final BackendSettings settings;

    public BackendContext(Context context, BackendSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
