/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Retrofit: the task that hands a call's result (18) or failure (19) to the callback on the
 * callback executor (a lambda there).
 */
package dispatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeliveryTask implements Runnable {
    private final int kind;
    private final Object call;
    private final Object callback;
    private final Object result;

    public DeliveryTask(int kind, Object call, Object callback, Object result) {
        this.kind = kind;
        this.call = call;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (kind == 18) {
            ((Callback) callback).onResponse((Call) call, (Response) result);
        } else {
            ((Callback) callback).onFailure((Call) call, (Throwable) result);
        }
    }
}
