/*
 * A pool thread made by a NamedThreadFactory: it runs its task at background priority, as a
 * daemon when the factory says so.
 */
package app.worker;

import android.os.Process;

import app.concurrent.NamedThreadFactory;

public final class WorkerThread extends Thread {
    public final NamedThreadFactory factory;

    public WorkerThread(NamedThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
        setDaemon(factory.daemon);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
