/*
 * Produces one value per call of invoke(), chosen by the branch fixed at construction. The values
 * are ViewModelFactory instances of kinds 0 to 3, the elapsed-realtime clock, a named preferences
 * file, a D9.c_2 instance, a constant true, or database methods found by reflection. Every call
 * builds or looks up its value again; nothing is cached here.
 */
package app.player.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.SystemClock;

import java.lang.reflect.Method;

import app.ads.AdValueCollector;


/**
 * No-argument supplier shared by many callers; {@link #branch} selects the value produced.
 */
public final class ValueSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the case; values not listed, including 16 and above, fall to the default, which
     * gives the same factory as case 15.
     */
    public final int branch;

    public ValueSupplier(int branch) {
        this.branch = branch;
    }

    @Override // n9.a_2
    public final Object invoke() {
        Method method;
        ViewModelFactory factory;
        Method method2;
        Method method3 = null;
        switch (this.branch) {
            // Several branches map to the same factory kind: 1, 2, 4, 6, 13 and 14 all return
            // ViewModelFactory(1).
            case 0:
                factory = new ViewModelFactory(0);
                return factory;
            case 1:
                factory = new ViewModelFactory(1);
                return factory;
            case 2:
                factory = new ViewModelFactory(1);
                return factory;
            case 3:
                factory = new ViewModelFactory(2);
                return factory;
            case 4:
                factory = new ViewModelFactory(1);
                return factory;
            case 5:
                factory = new ViewModelFactory(2);
                return factory;
            case 6:
                factory = new ViewModelFactory(1);
                return factory;
            case 7:
                // Branch 7: elapsedRealtime() counts from boot, including deep sleep, and is
                // unaffected by wall-clock changes.
                return Long.valueOf(SystemClock.elapsedRealtime());
            case 8:
                // Branch 8: AdValueCollector.context must be set first; otherwise the call ends in
                // o9.j.j("context") and throw null. Mode 0 opens the file private to the app.
                Context context = AdValueCollector.context;
                if (context != null) {
                    return context.getSharedPreferences("AdmobAdValueCollect", 0);
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            case 9:
                return kotlinx.coroutines.CoroutineScopeKt.MainScope();
            case 10:
                return Boolean.TRUE;
            case 11:
                // Hidden framework method, looked up reflectively; null when unavailable
                try {
                    // Catching Throwable covers both a missing method and a refused setAccessible
                    // call.
                    method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                } catch (Throwable unused) {
                    method = null;
                }
                return method;
            case 12:
                try {
                    // Branch 12: takes the method held by s2.c_2.d and looks up a four-argument
                    // beginTransaction (int, SQLiteTransactionListener, int, CancellationSignal)
                    // on its return type. It returns null if the stored method is null, if there
                    // is no return type, or if any step throws.
                    Method method4 = (Method) new ValueSupplier(11).invoke();
                    if (method4 != null) {
                        Class<?> returnType = method4.getReturnType();
                        if (returnType != null) {
                            method3 = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                            method2 = method3;
                        } else {
                            method2 = null;
                        }
                    } else {
                        method2 = null;
                    }
                } catch (Throwable unused2) {
                    method2 = null;
                }
                return method2;
            case 13:
                factory = new ViewModelFactory(1);
                return factory;
            case 14:
                factory = new ViewModelFactory(1);
                return factory;
            case 15:
                factory = new ViewModelFactory(3);
                return factory;
            default:
                factory = new ViewModelFactory(3);
                return factory;
        }
    }
}
