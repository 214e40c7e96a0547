/*
 * Creates the VipManager singleton, then builds and publishes the ConsentController singleton. The
 * controller receives the application context, an InstanceService, a state holder starting at 0
 * and an update pipeline. That pipeline takes a ContextSource flow, debounces it with a 100 window
 * and attaches a PollCollector to each emission. Afterwards it registers AppConfig.INSTANCE for
 * activity lifecycle callbacks when the context is an Application, and returns
 * VipManager.instance. It reports no dependencies.
 */
package fenvaro.iab.lib.vip.utils.startup;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;


import vip.AppConfig;

import app.cache.flow.PollCollector;

import consent.ConsentController;

import source.ContextSource;

import vip.VipManager;

import java.util.Collections;

import android.app.Application;
import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.startup.Initializer;

public final class KuxunVipInitializer implements Initializer {
    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        VipManager.instance = new VipManager(applicationContext);
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
        ConsentController controller = new ConsentController();
        controller.context = applicationContext2;
        // The service is built with the controller itself, so it is created after the controller
        // object exists.
        controller.dataSource = VipManager.instance.billing;
        // The state starts at 0 until an update changes it.
        Integer initialState = 0;
        controller.state = StateFlowKt.MutableStateFlow(initialState);
        ContextSource source = new ContextSource(applicationContext2, null);
        // Only this pipeline, whose PollCollector gets mode 1, is kept on the controller as its
        // updates field.
        controller.updates = FlowKt.transformLatest(FlowKt.debounce(FlowKt.flow(source), 100L), new PollCollector(controller, 1));
        ContextSource source2 = new ContextSource(applicationContext2, null);
        FlowKt.transformLatest(FlowKt.debounce(FlowKt.flow(source2), 100L), new PollCollector(controller, 0));
        // The controller is published only after every field above is set, so readers of
        // ConsentController.instance never see a partly built object.
        ConsentController.instance = controller;
        Context context2 = context.getApplicationContext();
        Application application = context2 instanceof Application ? (Application) context2 : null;
        if (application != null) {
            // Registration is skipped when the application context is not an Application.
            application.registerActivityLifecycleCallbacks(AppConfig.INSTANCE);
        }
        // The return value is read from the static field set at the start, so it is the same
        // VipManager that other code reaches through VipManager.instance.
        VipManager instance = VipManager.instance;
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
