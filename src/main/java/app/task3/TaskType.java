/*
 * Keys for TaskExecutor.getInstance; each constant gets its own single-thread executor.
 */
package app.task3;

public enum TaskType {
    IO,
    LIGHT_WEIGHT,
    TIME_SENSITIVE,
    CPU
}
