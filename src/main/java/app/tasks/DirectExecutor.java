package app.tasks;

import java.util.concurrent.Executor;

/**
 * Synchronous executor. Exceptions from the command propagate to the caller.
 */
final class DirectExecutor implements Executor {
    DirectExecutor() {}

    /** Runs the command immediately on the calling thread. */
    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
