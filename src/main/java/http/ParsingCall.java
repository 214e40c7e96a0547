/*
 * A Retrofit call that turns the raw OkHttp response into its typed Response, used by callbacks
 * that receive the raw response first.
 */
package http;

import java.io.IOException;

public interface ParsingCall<T> extends retrofit2.Call<T> {

    retrofit2.Response<T> parse(okhttp3.Response rawResponse) throws IOException;

    /** Rethrows errors no caller should swallow; anything else returns normally. */
    static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
