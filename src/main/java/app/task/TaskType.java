/*
 * Lists the three task kinds, and TaskScheduler maps each kind to its own pool.
 */
package app.task;

public enum TaskType {
    IO,
    TIME_SENSITIVE,
    LIGHT_WEIGHT;

    private TaskType() {
    }
}
