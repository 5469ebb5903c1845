/*
 * Holds two shared executors: a one-thread scheduler for dump checks and a general pool, both
 * naming threads through NamedThreadFactory.
 */
package memory.widget;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MemoryExecutors {
    public  static final ScheduledExecutorService checkDumpExecutor = Executors.newScheduledThreadPool(1,new NamedThreadFactory("CheckToDump"));

    /**
     * Because the queue is unbounded, tasks wait for the core thread rather than adding more
     * threads.
     */
    public  static final ThreadPoolExecutor normalExecutor = new ThreadPoolExecutor(1,5, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue(),new NamedThreadFactory("Normal"));

    static {
        // Lets the idle core thread end after 30 seconds.
        normalExecutor.allowCoreThreadTimeOut(true);
    }
}
