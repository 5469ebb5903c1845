package app.task;

import android.util.Log;

public class PrioritizedTask implements Task {
    public final String name;
    public final TaskType type;
    public final Runnable runnable;

    public PrioritizedTask(String name, TaskType type, Runnable runnable) {
        this.name = name;
        this.type = type;
        this.runnable = runnable;
    }

    public String getName() {
        return this.name;
    }

    public TaskType getType() {
        return this.type;
    }

    /**
     * A null runnable does nothing, and a Throwable from the runnable is caught and logged here so
     * it never leaves run.
     */
    public void run() {
        try {
            if (this.runnable != null) {
                this.runnable.run();
                TaskScheduler scheduler = TaskScheduler.SingletonHolder.INSTANCE;
            }
        } catch (Throwable t) {
            TaskScheduler.SingletonHolder.INSTANCE.getClass();
            Log.e("PrioritizedTask", "task " + this.name + " failed", t);
        }
    }
}
