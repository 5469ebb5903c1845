/*
 * Sends each Task to one of three pools chosen by its TaskType. The constructor creates all three
 * pools, and getExecutor creates a pool again on demand if its field is still null. Each init
 * method builds its pool under the shared static LOCK behind a null check, so the init methods set
 * each field at most once. Each pool's thread factory gets a listener that stores the id of every
 * thread it starts in taskDurations, under that pool's TaskType. SingletonHolder supplies one
 * shared instance, built on first use.
 */
package app.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.thread.NamedThreadFactory;
import app.thread.PriorityExecutor;
import app.thread.ThreadPool;

public class TaskScheduler implements TaskExecutor {
    public static final Object LOCK = new Object();
    /**
     * Despite its name, this holds thread ids rather than durations, and a later thread from the
     * same pool replaces the earlier entry for its type.
     */
    public Map<TaskType, Long> taskDurations = new ConcurrentHashMap(3);
    public ThreadPool ioExecutor;
    public ThreadPool timeSensitiveExecutor;
    public ThreadPool lightWeightExecutor;

    public TaskScheduler() {
        this.initExecutors();
    }

    /**
     * Any type other than IO or TIME_SENSITIVE, LIGHT_WEIGHT included, goes to the light-weight
     * pool; the null checks here take no lock, but each init method checks again under LOCK.
     */
    public final PriorityExecutor getExecutor(Task task) {
        TaskType type = task.getType();
        if (type == TaskType.IO) {
            if (this.ioExecutor == null) {
                this.initIoExecutor((EventSink) null);
            }

            return ioExecutor;
        } else if (type == TaskType.TIME_SENSITIVE) {
            if (this.timeSensitiveExecutor == null) {
                this.initTimeSensitiveExecutor((EventSink) null);
            }

            return timeSensitiveExecutor;
        } else {
            if (this.lightWeightExecutor == null) {
                this.initLightWeightExecutor((EventSink) null);
            }

            return lightWeightExecutor;
        }
    }

    public final void initExecutors() {
        EventSink eventSink = null;
        this.initLightWeightExecutor(eventSink);
        this.initIoExecutor(eventSink);
        this.initTimeSensitiveExecutor(eventSink);
    }

    public final void initIoExecutor(EventSink eventSink) {
        // LOCK is static, so building any pool on any instance waits for every other build in
        // progress.
        synchronized (LOCK) {
            if (this.ioExecutor == null) {
                NamedThreadFactory threadFactory = new NamedThreadFactory("io-task");
                threadFactory.listener = new NamedThreadFactory.ThreadIdListener() {
                    public void onThreadStart(long threadId) {
                        // This runs on the new pool thread before its target, which is why the map
                        // is a ConcurrentHashMap.
                        taskDurations.put(TaskType.IO, threadId);
                    }
                };
                this.ioExecutor = new ThreadPool(1, threadFactory);
            }

        }
    }

    public final void initLightWeightExecutor(EventSink eventSink) {
        synchronized (LOCK) {
            if (this.lightWeightExecutor == null) {
                NamedThreadFactory threadFactory = new NamedThreadFactory("light-weight-task");
                threadFactory.listener = new NamedThreadFactory.ThreadIdListener() {
                    public void onThreadStart(long threadId) {
                        taskDurations.put(TaskType.LIGHT_WEIGHT, threadId);
                    }
                };
                this.lightWeightExecutor = new ThreadPool(1, threadFactory);
            }

        }
    }

    public final void initTimeSensitiveExecutor(EventSink eventSink) {
        synchronized (LOCK) {
            if (this.timeSensitiveExecutor == null) {
                NamedThreadFactory threadFactory = new NamedThreadFactory("time-sensitive-task");
                threadFactory.listener = new NamedThreadFactory.ThreadIdListener() {
                    public void onThreadStart(long threadId) {
                        taskDurations.put(TaskType.TIME_SENSITIVE, threadId);
                    }
                };
                this.timeSensitiveExecutor = new ThreadPool(1, threadFactory);
            }

        }
    }

    /**
     * The holder class delays building INSTANCE until it is first read, and class initialization
     * runs that build exactly once.
     */
    public static final class SingletonHolder {
        public static final TaskScheduler INSTANCE = new TaskScheduler();
    }

}
