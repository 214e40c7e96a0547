/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores an integer kind
 * and a target, and run() switches on kind, casts target to the type that case needs and performs
 * the action. Each kind must be paired with a target of the matching type, or the cast throws
 * ClassCastException. Kind 8 registers a kind-9 instance on its own future, kind 28 goes to
 * decrementCounter, and any unlisted kind takes the default branch.
 */
package compat;

import F.e_2;
import F.f_2;

import H0.w_2;

import J7.L;

import U0.D_2;
import U0.K_2;

import U2.z_2;

import W0.T_2;
import W0.W_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.media3.fenvaro.tellato.TellaToController;
import work.CoroutineWorker;
import work.ConstraintTrackingWorker;

import com.fenvaro.ellatia.ui.main.MainActivity;
import com.fenvaro.ellatia.widget.ZoomSeekBar;
import com.google.android.gms.internal.ads.pC;
import work.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import net.fenvaro.android.xmlparser.update.UpdateManager;

import kotlinx.coroutines.Job;

/**
 * Runs one of several actions on its target, chosen by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 28 have their own cases in run(); any other value falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The int argument is ignored; this constructor always builds kind 12 with the player as
     * target.
     */
    public DispatchRunnable(K_2 player, int i) {
        this.kind = 12;
        this.target = player;
    }

    /**
     * Counts task.k down under the task.b lock, and only while task.l is false. A positive
     * remainder just returns, exactly zero calls task.a(), and a negative remainder stores an
     * IllegalStateException in task.m instead. With k at 2, the first run leaves 1 and returns;
     * the second reaches 0 and calls task.a().
     */
    private final void decrementCounter() {
        c1.g_2 task = (c1.g_2) this.target;
        synchronized (task.b) {
            if (!task.l) {
                long remaining = task.k - 1;
                task.k = remaining;
                if (remaining > 0) {
                    return;
                }
                if (remaining < 0) {
                    IllegalStateException exception = new IllegalStateException();
                    // Re-entering the lock already held is allowed because Java monitors are
                    // reentrant.
                    synchronized (task.b) {
                        task.m = exception;
                    }
                    return;
                }
                task.a();
            }
        }
    }

    @Override
    public final void run() {
        // Only case 21 assigns map; in every other case it stays null.
        Map map = null;
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone, so no relaunch is attempted.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the activity is relaunched through the activity thread
                        boolean relaunchViaThread = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = f_2.f;
                        // The reflective route needs a non-null relaunch method on API 26 and 27,
                        // and on all levels at least one of f_2.e or f_2.d. Otherwise control
                        // drops to the plain recreate at the end.
                        if ((!relaunchViaThread || relaunchMethod != null) && (f_2.e != null || f_2.d != null)) {
                            try {
                                // Both the activity's token and its activity thread must be
                                // readable and non-null. If either is null, control falls through
                                // to the plain recreate.
                                Object token = f_2.c.get(activity);
                                if (token != null) {
                                    Object activityThread = f_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered before the relaunch, and a
                                        // runnable carrying them and the token is queued on the
                                        // handler, so it runs only after this method returns.
                                        e_2 callbacks = new e_2(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = f_2.g;
                                        handler.post(new pC(2, callbacks, token));
                                        try {
                                            if (relaunchViaThread) {
                                                // The argument count and order must match the
                                                // reflected signature. A mismatch throws; the
                                                // exception passes through the finally block and is
                                                // caught below, and a plain recreate follows.
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE,
                                                        null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Posted in finally, so the follow-up that holds the
                                            // application and callbacks is queued whether or not
                                            // the relaunch threw.
                                            handler.post(new L(3, application, callbacks));
                                        }
                                        // Returning here skips the fallback recreate, so the
                                        // activity is never relaunched twice.
                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 1: {
                F0.b_2 pending = (F0.b_2) this.target;
                // Does nothing unless pending.c.a is true.
                if (pending.c.a) {
                    pending.a.a.Z(3, false);
                }
                return;
            }
            case 2: {
                CoroutineWorker worker = (CoroutineWorker) this.target;
                // Only when worker.f.a holds an R2.a_2 instance is null passed to worker.e.b.
                if (worker.f.a instanceof R2.a_2) {
                    worker.e.cancel(null);
                }
                return;
            }
            case 3: {
                w_2 observer = (w_2) this.target;
                // The holder is read from observer.a and may be null, in which case the network
                // change is ignored.
                k1.f_2 listenerHolder = (k1.f_2) observer.a.get();
                if (listenerHolder == null) {
                    return;
                }
                int networkType = observer.c.c();
                k1.g_2 meter = listenerHolder.a;
                synchronized (meter) {
                    int previousType = meter.n;
                    // Proceeds only when no type has been recorded yet (0) or meter.e is set, and
                    // only when the type has changed or no country has been resolved. A repeated
                    // report of the same type with a known country is ignored.
                    if ((previousType == 0 || meter.e) && (previousType != networkType || meter.o == null)) {
                        meter.n = networkType;
                        // Types 1, 0 and 8 still update meter.n but skip the country lookup and
                        // the statistics reset below.
                        if (networkType != 1 && networkType != 0 && networkType != 8) {
                            if (meter.o == null) {
                                Context context = meter.a;
                                String countryCode;
                                TelephonyManager telephonyManager;
                                String networkCountryIso;
                                // The country code comes from the telephony network ISO code when
                                // a context and the phone service exist and that code is
                                // non-empty; otherwise it comes from the default locale. It is
                                // resolved once and cached in meter.o.
                                if (context != null
                                        && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                        && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                    countryCode = com.bumptech.glide.c_2.F(networkCountryIso);
                                } else {
                                    countryCode = com.bumptech.glide.c_2.F(Locale.getDefault().getCountry());
                                }
                                meter.o = countryCode;
                            }
                            meter.l = meter.e(networkType);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // Passes the milliseconds since the time stored in meter.h, or 0 when
                            // meter.g is not positive, together with meter.i and the new meter.l.
                            // For example, h at 1000 and a current time of 4500 gives 3500.
                            meter.g(meter.g > 0 ? (int) (elapsedRealtime - meter.h) : 0, meter.i, meter.l);
                            meter.h = elapsedRealtime;
                            // The counters and percentile samples restart, so the next report
                            // covers only the time after this type change.
                            meter.i = 0L;
                            meter.k = 0L;
                            meter.j = 0L;
                            k1.r_2 percentile = meter.f;
                            percentile.a.clear();
                            percentile.c = -1;
                            percentile.d = 0;
                            percentile.e = 0;
                        }
                    }
                }
                return;
            }
            case 4:
                TellaToController.runScheduledUpdate((TellaToController) this.target);
                return;
            case 5:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
            case 6:
                ((ZoomSeekBar) this.target).refresh();
                return;
            case 7: {
                // Skipped when MainActivity.updateManager holds no update manager.
                UpdateManager updateManager = MainActivity.updateManager;
                if (updateManager != null) {
                    updateManager.checkInAppUpdate((MainActivity) this.target);
                }
                return;
            }
            case 8: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(worker, "this$0");
                // Returns at once if worker.h.a is already an R2.a_2 instance, so no delegate is
                // created.
                if (worker.h.a instanceof R2.a_2) {
                    return;
                }
                // The delegate class name is read from the worker's input data under this key; a
                // null or empty name ends the work immediately.
                String className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                G2.s_2 logger = G2.s_2.d();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logger, "get()");
                if (className == null || className.length() == 0) {
                    logger.b(T2.a_2.a, "No worker to delegate to.");
                    R2.j future = worker.h;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(future, "future");
                    // A failure is the outcome every failure path in this case sets; the paths the
                    // log text calls retries set a retry instead.
                    future.k(new androidx.work.ListenableWorker.Result.Failure());
                    return;
                } else {
                    // Stored in worker.i so the start code below uses the same instance; a null
                    // result is handled just after.
                    androidx.work.ListenableWorker delegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className, worker.e);
                    worker.i = delegate;
                    if (delegate == null) {
                        logger.a(T2.a_2.a, "No worker to delegate to.");
                        R2.j future = worker.h;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.k(new androidx.work.ListenableWorker.Result.Failure());
                        return;
                    }
                    androidx.work.impl.WorkManagerImpl workManager = androidx.work.impl.WorkManagerImpl.getInstance(worker.getApplicationContext());
                    androidx.work.impl.model.WorkSpecDao workSpecDao = workManager.getWorkDatabase().workSpecDao();
                    String uuid = worker.getId().toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "id.toString()");
                    // Looked up by this worker's own id; without a work spec there is nothing to
                    // check constraints against.
                    androidx.work.impl.model.WorkSpec workSpec = workSpecDao.getWorkSpec(uuid);
                    if (workSpec == null) {
                        R2.j future = worker.h;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.k(new androidx.work.ListenableWorker.Result.Failure());
                        return;
                    }
                    androidx.work.impl.constraints.trackers.Trackers trackers = workManager.getTrackers();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                    androidx.work.impl.constraints.WorkConstraintsTracker constraintsTracker = new androidx.work.impl.constraints.WorkConstraintsTracker(trackers);
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = workManager.getWorkTaskExecutor().getTaskCoroutineDispatcher();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                    // The job is passed to worker.h.c inside a kind-9 instance, whose case calls
                    // job.b(null).
                    Job job = androidx.work.impl.constraints.WorkConstraintsTrackerKt.listen(constraintsTracker, workSpec, dispatcher, worker);
                    worker.h.c(new DispatchRunnable(9, job), new I3.f_2(3));
                    // When the constraints are not met the future gets a retry, and the delegate's
                    // startWork is never called.
                    if (!constraintsTracker.areAllConstraintsMet(workSpec)) {
                        logger.a(T2.a_2.a, "Constraints not met for delegate " + className + ". Requesting retry.");
                        R2.j future = worker.h;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.k(new androidx.work.ListenableWorker.Result.Retry());
                        return;
                    }
                    logger.a(T2.a_2.a, "Constraints met for delegate ".concat(className));
                    try {
                        androidx.work.ListenableWorker startedDelegate = worker.i;
                        // worker.i was set non-null above, so this check holds.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(startedDelegate);
                        ListenableFuture startWork = startedDelegate.startWork();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                        // An F0.i holding the worker and the delegate's future is attached to that
                        // future on the background executor.
                        startWork.addListener(new F0.i(20, worker, startWork), worker.getBackgroundExecutor());
                        return;
                    } catch (Throwable throwable) {
                        String tag = T2.a_2.a;
                        String message = B.h_2.m("Delegated worker ", className, " threw exception in startWork.");
                        // The stack trace is logged only when logger.a is at most 3, the value of
                        // android.util.Log.DEBUG.
                        if (logger.a <= 3) {
                            Log.d(tag, message, throwable);
                        }
                        // Under the worker.f lock, worker.g decides the outcome: when set (the log
                        // reads this as unmet constraints) the future gets a retry, otherwise
                        // a failure.
                        synchronized (worker.f) {
                            if (worker.g) {
                                logger.a(tag, "Constraints were unmet, Retrying.");
                                R2.j future = worker.h;
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.k(new androidx.work.ListenableWorker.Result.Retry());
                                return;
                            }
                            R2.j future = worker.h;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(future, "future");
                            future.k(new androidx.work.ListenableWorker.Result.Failure());
                            return;
                        }
                    }
                }
            }
            // Reached through the kind-9 instance that case 8 hands to worker.h.c.
            case 9:
                ((Job) this.target).cancel(null);
                return;
            case 10: {
                T9.b_2 panel = (T9.b_2) this.target;
                // Only shrinks panel.e0 down to this dimension; a view that is already shorter is
                // left unchanged.
                final int dimensionPixelSize = panel.getResources().getDimensionPixelSize(2131166270);

                if (panel.e0.getHeight() > dimensionPixelSize) {
                    final ViewGroup.LayoutParams layoutParams = panel.e0.getLayoutParams();
                    layoutParams.height = dimensionPixelSize;
                    panel.e0.setLayoutParams(layoutParams);
                }

                return;
            }
            case 11: {
                D_2 player = (D_2) this.target;
                int generatedSessionId = F0.j.o(player.f).generateAudioSessionId();
                // A generated id of -1 is stored and reported as 0.
                Integer audioSessionId = generatedSessionId == -1 ? 0 : generatedSessionId;
                H0.d_2 listeners = player.f0_2;
                listeners.f = audioSessionId;
                H0.c_2 event = new H0.c_2(listeners, audioSessionId, 0);
                H0.L handler = (H0.L) listeners.c;
                // The event is delivered only while the handler's looper thread is alive;
                // otherwise it is dropped.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(event);
                }
                return;
            }
            case 12: {
                V0.d_2 collector = ((K_2) this.target).Z;
                collector.J(collector.E(), 1034, new V0.b_2(10));
                return;
            }
            case 13:
                g3.g_2.b((ByteArrayInputStream) this.target);
                return;
            case 14: {
                U2.u_2 recorder = (U2.u_2) this.target;
                Semaphore semaphore = recorder.n0;
                c3.c_2 videoOutput = recorder.R;
                // Nothing is written when recorder.R is null. Otherwise the write holds a permit
                // of recorder.n0, which finally releases.
                if (videoOutput != null) {
                    try {
                        semaphore.acquire();
                        try {
                            videoOutput.s(recorder.b.a());
                        } finally {
                            semaphore.release();
                        }
                    } catch (InterruptedException e) {
                        // interrupted while waiting: skip this frame
                    }
                }
                return;
            }
            case 15:
                ((z_2) this.target).c();
                return;
            case 16: {
                V0.d_2 collector = (V0.d_2) this.target;
                collector.J(collector.E(), 1028, new V0.b_2(18));
                collector.f.d();
                return;
            }
            case 17:
                ((W0.e_2) this.target).c();
                return;
            case 18: {
                H0.r_2 handlerWrapper = (H0.r_2) this.target;
                // Acts only on the thread stored in handlerWrapper.a; from any other thread the
                // call does nothing.
                if (Thread.currentThread() != handlerWrapper.a) {
                    return;
                }
                handlerWrapper.e(-1, new V0.c_2(14));
                return;
            }
            case 19: {
                T_2 renderer = (T_2) this.target;
                // Once renderer.a0 reaches 300000, v1 is set on the W_2 object and the counter
                // restarts at 0; below that nothing changes.
                if (renderer.a0 >= 300000L) {
                    ((W_2) renderer.n.b).v1 = true;
                    renderer.a0 = 0L;
                }
                return;
            }
            case 20:
                ((d3.c_2) this.target).x();
                return;
            case 21: {
                F0.c_2 pendingWrite = (F0.c_2) this.target;
                ((AtomicReference) pendingWrite.c).set(null);
                synchronized (pendingWrite) {
                    // The keys are copied into an unmodifiable snapshot only when the reference is
                    // marked, and the mark is cleared under the same lock, so this path writes
                    // each marked change at most once. The write itself runs after both locks are
                    // released.
                    if (((AtomicMarkableReference) pendingWrite.b).isMarked()) {
                        Y7.d_2 keys = (Y7.d_2) ((AtomicMarkableReference) pendingWrite.b).getReference();
                        synchronized (keys) {
                            map = Collections.unmodifiableMap(new HashMap<>(keys.a));
                        }
                        AtomicMarkableReference markableReference = (AtomicMarkableReference) pendingWrite.b;
                        markableReference.set((Y7.d_2) markableReference.getReference(), false);
                    }
                }
                // Without a mark, map stays null and no write happens.
                if (map != null) {
                    c8.c_2 writer = (c8.c_2) pendingWrite.d;
                    ((Y7.h_2) writer.c).h((String) writer.b, map, pendingWrite.a);
                }
                return;
            }
            case 22:
                MaterialButton.a((MaterialButton) this.target);
                return;
            case 23: {
                androidx.lifecycle.K_2 lifecycleOwner = (androidx.lifecycle.K_2) this.target;
                // ON_PAUSE is dispatched only when b is 0. ON_STOP is dispatched only when a is 0
                // and a pause has already been recorded in c, so a stop never comes before its
                // pause.
                if (lifecycleOwner.b == 0) {
                    lifecycleOwner.c = true;
                    lifecycleOwner.f.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                    lifecycleOwner.f.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    lifecycleOwner.d = true;
                }
                return;
            }
            case 24: {
                U.h_2 callback = ((b0.c_2) this.target).e;
                // A set callback receives a V.c_2 error with code 3 and a hint that the context
                // must be Activity-based; an unset one throws through Intrinsics with the field name.
                if (callback != null) {
                    callback.f(new V.c_2("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 3));
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
            }
            case 25:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 26: {
                c.i holder = (c.i) this.target;
                Runnable runnable = holder.b;
                // Runs holder.b once and then clears it, so running this case again does nothing.
                if (runnable != null) {
                    runnable.run();
                    holder.b = null;
                }
                return;
            }
            case 27:
                c.m_2.b((c.m_2) this.target);
                return;
            case 28:
                decrementCounter();
                return;
            // Every kind outside 0 to 28 lands here and treats the target as a d0.a_2, reporting
            // the same failure as case 24.
            default: {
                U.h_2 callback = ((d0.a_2) this.target).e;
                if (callback != null) {
                    callback.f(new V.c_2("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 3));
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
            }
        }
    }
}
