/*
 * STAND-IN for a merged library helper that app.webview.WebBridgeHolder calls: h is androidx.webkit's
 * boundary cast (the served BoundaryInterfaceReflectionUtil.castToSuppLibClass), d is Play Billing's
 * setup-result check, which logs a failed step.
 */
package qa;

import android.util.Log;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class b_2 {
    public static Object h(Class<?> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }

    public static void d(Object result, String step) {
        if (result == null) {
            Log.w("BillingClient", step + " returned no result");
        }
    }
}
