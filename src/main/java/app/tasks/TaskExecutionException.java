/*
 * Unchecked wrapper that TaskImpl.getResult throws around a task's stored exception.
 */
package app.tasks;

public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
