package stubs.server;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/** Starts the stand-in server once (per class loader) on 127.0.0.1, port 0, and points ApiClient at it. */
public final class LocalServer {
    private static EllatiaServer server;

    public static synchronized EllatiaServer get() throws IOException {
        if (server == null) {
            server = EllatiaServer.start("127.0.0.1", 0);
            System.setProperty("ellatia.api.base.url", server.baseUrl());
        }
        return server;
    }

    /** Runs one suspending call to its end on this thread. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke((Continuation<? super T>) cont));
    }
}
