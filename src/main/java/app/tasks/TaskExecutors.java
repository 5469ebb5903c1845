/*
 * Shared executors: one posts to the main thread and backs the default listener methods, the other
 * runs each command on the calling thread.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor mainThreadExecutor = new MainThreadExecutor2();
    static final Executor directExecutor = new DirectExecutor();
}
