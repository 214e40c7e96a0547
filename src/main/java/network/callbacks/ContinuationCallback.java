/*
 * Resumes a single continuation from either of two callback sources: a Task completion through
 * onComplete, or a Retrofit Call through onFailure and onResponse. Each path hands the continuation exactly
 * one result.
 */
package network.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContinuationCallback<T> implements OnCompleteListener<T>, Callback {

    public final CancellableContinuation continuation;

    public ContinuationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    /**
     * Task 完成后调用，把结果或异常交给 continuation
     *
     * @param output the finished task
     */
    @Override
    public void onComplete(Task<T> output) {
        Exception exc = output.getException();
        if (exc == null) {
            // With no exception, a cancelled task cancels the continuation instead of handing it
            // the value from getResult().
            if (output.isCanceled()) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(output.getResult());
            }
        } else {
            continuation.resumeWith(ResultKt.createFailure(exc));
        }
    }

    /**
     * 请求失败时调用，以该异常恢复 continuation
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Object result = ResultKt.createFailure(t);
        continuation.resumeWith(result);
    }

    /**
     * 请求完成并有服务器响应后调用
     */
    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The whole Response is passed on, not its body, whatever its HTTP status; Retrofit sends
        // transport failures to onFailure instead.
        continuation.resumeWith(response);
    }
}
