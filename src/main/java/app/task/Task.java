/*
 * Extends Runnable with a name and a TaskType, which TaskScheduler uses to pick an executor.
 */
package app.task;

public interface Task extends Runnable {
    String getName();

    TaskType getType();
}
