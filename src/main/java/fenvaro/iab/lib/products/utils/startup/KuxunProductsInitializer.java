/*
 * Builds the app-wide AppInstance from the application context and stores it in the static
 * AppInstance.instance. When that context is an Application, it also registers
 * ActivityLifecycleTracker.INSTANCE for activity lifecycle callbacks. It then returns the stored
 * instance. The dependency list it reports is empty.
 */
package fenvaro.iab.lib.products.utils.startup;

import tracker.ActivityLifecycleTracker;

import java.util.Collections;

import android.app.Application;
import android.content.Context;

import consent.AppInstance;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.startup.Initializer;

public final class KuxunProductsInitializer implements Initializer {
    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The application context is stored rather than the passed one, so the long-lived
        // singleton does not keep an activity context alive.
        AppInstance.instance = new AppInstance(applicationContext);
        Context context2 = context.getApplicationContext();
        // If the application context is not an Application, no callbacks are registered and no
        // error is raised.
        Application application = context2 instanceof Application ? (Application) context2 : null;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);
        }
        // The result is read back from the static field, so callers receive the same object every
        // other user of AppInstance.instance sees.
        AppInstance instance = AppInstance.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        return instance;
    }

    @Override
    public final List dependencies() {
        return Collections.emptyList();
    }
}
