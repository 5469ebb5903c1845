/*
 * Creates threads named APM_ followed by a pool name. Each thread lowers its own priority to
 * background, reports its id to an optional listener, then runs the target and swallows any
 * Throwable it throws.
 */
package app.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

import app.task.TaskScheduler;

public class NamedThreadFactory implements ThreadFactory {
    public final String className = NamedThreadFactory.class.getSimpleName();
    public final String threadName;
    public NamedThreadFactory.ThreadIdListener listener;

    public NamedThreadFactory(String poolName) {
        this.threadName = "APM_" + poolName;
    }

    public Thread newThread(final Runnable target) {
        return new Thread(new Runnable() {
            public void run() {
                // THREAD_PRIORITY_DEFAULT is 0, so the sum equals THREAD_PRIORITY_BACKGROUND (10);
                // setThreadPriority without a tid applies to the calling thread, so it must run
                // inside the new thread.
                int priority = Process.THREAD_PRIORITY_DEFAULT + Process.THREAD_PRIORITY_BACKGROUND;
                Process.setThreadPriority(priority);
                // The listener is read when the thread starts, not when it is created, so it must
                // be assigned before the pool starts threads, as TaskScheduler does.
                if (NamedThreadFactory.this.listener != null) {
                    NamedThreadFactory.this.listener.onThreadStart(Thread.currentThread().getId());
                }

                try {
                    if (target != null) {
                        target.run();
                    }
                } catch (Throwable t) {
                    TaskScheduler.SingletonHolder.INSTANCE.getClass();
                    NamedThreadFactory.this.getClass();
                }
            }
        }, this.threadName);
    }

    public interface ThreadIdListener {
        void onThreadStart(long threadId);
    }
}
