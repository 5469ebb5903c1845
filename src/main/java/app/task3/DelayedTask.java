/*
 * Abstract Runnable that carries a start delay and an optional period, which TaskExecutor reads in
 * milliseconds to choose one-shot or fixed-delay scheduling.
 */
package app.task3;

/**
 * Task that supports delayed and repeated execution.
 */
public abstract class DelayedTask implements Runnable {

    public final long delay;
    public long period;
    public boolean repeating;


    public DelayedTask() {
        this(0);
    }

    public DelayedTask(long delay) {
        this(delay, 0);
    }

    public DelayedTask(long delay, long period) {
        this.delay = delay;
        this.period = period;
        // Only a positive period marks the task as repeating: (100, 0) runs once after 100 ms,
        // while (100, 500) repeats.
        if (period > 0) {
            repeating = true;
        }
    }

}
