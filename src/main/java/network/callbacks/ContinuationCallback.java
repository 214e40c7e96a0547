/*
 * Resumes a single k_2 continuation from either of two callback sources: c_2 completion through i,
 * or a Retrofit Call through onFailure and onResponse. Each path hands the continuation exactly
 * one result.
 */
package network.callbacks;

import Q6.c_2;
import Q6.h_2;
import Q6.o_2;

import o9.j;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import y9.k_2;

public final class ContinuationCallback implements c_2, Callback {

    public final k_2 continuation;

    public ContinuationCallback(k_2 continuation) {
        this.continuation = continuation;
    }

    /**
     * Task 完成后调用，把结果或异常交给 continuation
     *
     * @param output h_2
     */
    @Override
    public void i(h_2 output) {
        Exception exc = output.e();
        if (exc == null) {
            // With no exception, output is cast to o_2; when its d flag is set, the continuation
            // gets n(null) instead of the value from f().
            if (((o_2) output).d) {
                continuation.n(null);
            } else {
                continuation.resumeWith(output.f());
            }
        } else {
            continuation.resumeWith(qa.b_2.j(exc));
        }
    }

    /**
     * 请求失败时调用，以该异常恢复 continuation
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        j.e(call, "call");
        j.e(t, "t");
        Z8.h_2 result = qa.b_2.j(t);
        continuation.resumeWith(result);
    }

    /**
     * 请求完成并有服务器响应后调用
     */
    @Override
    public void onResponse(Call call, Response response) {
        j.e(call, "call");
        j.e(response, "response");
        // The whole Response is passed on, not its body, whatever its HTTP status; Retrofit sends
        // transport failures to onFailure instead.
        continuation.resumeWith(response);
    }
}
