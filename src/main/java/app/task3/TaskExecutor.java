/*
 * Runs DelayedTasks on one single-thread scheduled pool per TaskType, created on first request and
 * kept in a static map. schedule wraps each task in a TaskRunnable, picks fixed-delay or one-shot
 * scheduling, and stores the wrapper and its future keyed by the task so that cancel can find
 * both. One-shot wrappers remove their own entries after they run, while repeating tasks stay
 * recorded until cancel. Failures inside a task are caught and logged, so the pool thread survives
 * them.
 */
package app.task3;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log2.Logger2;

/**
 * 统一线程管理类
 */
public class TaskExecutor {
    public static Map<TaskType, TaskExecutor> executors;

    static {
        executors = new HashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls for one type create a single executor, and the
     * type's name is passed to the thread factory.
     */
    public static synchronized TaskExecutor getInstance(TaskType type) {
        TaskExecutor ins = executors.get(type);
        if (null == ins) {
            ins = new TaskExecutor(type.name());
            executors.put(type, ins);
        }
        return ins;
    }

    public ScheduledThreadPoolExecutor executor;
    public ConcurrentHashMap<DelayedTask, ScheduledFuture> futures;
    public ConcurrentHashMap<DelayedTask, Runnable> runnables;

    public TaskExecutor(String type) {
        super();
        futures = new ConcurrentHashMap<>();
        runnables = new ConcurrentHashMap<>();
        // A core size of 1 means tasks of the same type run one after another on one thread.
        executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(type));
    }

    public synchronized void schedule(DelayedTask task) {
        if (task == null) {
            return;
        }
        try {
            TaskRunnable runnable = new TaskRunnable(task);
            ScheduledFuture scheduledFuture;
            // With fixed delay, the period counts from the end of one run to the start of the
            // next.
            if(task.repeating){
                scheduledFuture = executor.scheduleWithFixedDelay(runnable,
                        task.delay, task.period, TimeUnit.MILLISECONDS);
            }else{
                scheduledFuture = executor.schedule(runnable,
                        task.delay, TimeUnit.MILLISECONDS);
            }

            // schedule holds this executor's lock, so a one-shot task that finishes at once waits
            // for these puts before its wrapper removes them, and scheduling a task again
            // overwrites its earlier entries.
            runnables.put(task, runnable);
            futures.put(task, scheduledFuture);
        } catch (Throwable e) {
            // If scheduling throws, the puts above are skipped, so the task is not recorded.
            Logger2.errorWithThrowable2("APM-AsyncTask", "sendTask failed.", e);
        }
    }

    /**
     * Not synchronized and relies on the concurrent maps; cancel(true) stops later runs and may
     * interrupt one in progress, and a task with no entries leaves everything unchanged.
     */
    public void cancel(DelayedTask task) {
        try {
            Runnable runnable = runnables.remove(task);
            if (null != runnable) {
                executor.remove(runnable);
            }
            Future future = futures.remove(task);
            if (null != future) {
                future.cancel(true);
            }
        } catch (Throwable e) {
            Logger2.errorWithThrowable2("APM-AsyncTask", "removeTask failed", e);
        }
    }

    public class TaskRunnable implements Runnable {
        public DelayedTask task;

        public TaskRunnable(DelayedTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Catching every Throwable keeps fixed-delay repeats going, because an exception
            // escaping a periodic run would suppress all later runs.
            try {
                task.run();
            } catch (Throwable e) {
                Logger2.errorWithThrowable2("APM-AsyncTask", "thread "
                        + Thread.currentThread().getName() + " exception", e);
            } finally {
                // remove(task, this) succeeds only while the map still holds this wrapper, so a
                // newer scheduling of the same task keeps its entries.
                if (!task.repeating) {
                    synchronized (TaskExecutor.this) {
                        if (runnables.remove(task, this)) {
                            futures.remove(task);
                        }
                    }
                }
            }
        }
    }
}
