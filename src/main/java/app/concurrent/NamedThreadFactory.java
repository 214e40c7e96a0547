/*
 * Creates WorkerThreads numbered per factory and passes this factory into each thread.
 */
package app.concurrent;

import app.worker.WorkerThread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
   @Override
   public synchronized Thread newThread(Runnable runnable)
   {
      // Name "disk" with count 0 gives "glide-disk-thread-0"; synchronized stops two threads from
      // getting the same number.
      WorkerThread thread = new WorkerThread(this, runnable, "glide-" + name + "-thread-" + threadCount);
      threadCount++;
      return thread;
   }
   public final String name;
   public final boolean daemon;
   public int threadCount;

   public NamedThreadFactory(String name, boolean daemon)
   {
      super();
      this.name = name;
      this.daemon = daemon;
   }
}
