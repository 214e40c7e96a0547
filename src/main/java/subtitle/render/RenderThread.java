/*
 * Wraps a HandlerThread so tasks can be queued with post or run with runBlocking, which waits up
 * to 5000 ms and rethrows the task's failure on the caller. Both throw IllegalStateException while
 * handler is null.
 */
package subtitle.render;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class RenderThread {
    public final HandlerThread handlerThread = new HandlerThread("TellaTo-Render");
    public Handler handler;
    public volatile boolean quit;

    public final void post(Function0 task) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> task.invoke());
            return;
        }
        throw new IllegalStateException("RenderThread not started");
    }

    public static void runBlocking(RenderThread renderThread, Function0 task) {
        try {
            // Running inline on the render thread itself avoids waiting on its own queue, which
            // could never finish.
            if (Thread.currentThread() == renderThread.handlerThread) {
                task.invoke();
                return;
            }
            // Refuses work once quit is set or the thread has died, rather than waiting out the
            // timeout.
            if (renderThread.quit || renderThread.handler == null || !renderThread.handlerThread.isAlive()) {
                throw new IllegalStateException("RenderThread already quit");
            }
            CountDownLatch countDownLatch = new CountDownLatch(1);
            Ref.ObjectRef<Throwable> failure = new Ref.ObjectRef<>();
            Handler handler = renderThread.handler;
            if (handler == null) {
                throw new IllegalStateException("RenderThread not started");
            }
            // Runs the task on the render thread and records any failure for the waiting caller.
            boolean posted = handler.post(() -> {
                try {
                    task.invoke();
                } catch (Throwable th) {
                    failure.element = th;
                } finally {
                    countDownLatch.countDown();
                }
            });
            // post returns false when the looper is exiting, so the task would never run.
            if (!posted) {
                throw new IllegalStateException("RenderThread already quit");
            }
            long timeoutMs = 5000L;
            // On timeout the caller gets an exception, yet the task stays queued and can still run
            // later.
            if (!countDownLatch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                throw new IllegalStateException("RenderThread task timed out after " + timeoutMs + "ms");
            }
            Throwable th = failure.element;
            if (th != null) {
                throw th;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, including checked ones from the task or
            // await.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
