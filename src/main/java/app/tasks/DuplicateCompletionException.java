/*
 * Builds the error raised when a task is completed a second time, with a message that says how it
 * was first completed.
 */
package app.tasks;

public final class DuplicateCompletionException extends IllegalStateException {
    private DuplicateCompletionException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * An incomplete task gets a plain IllegalStateException instead. The checks run in the order
     * failure, success, cancellation; for example, a task whose result is 42 gives "Complete with:
     * result 42" and a null cause.
     */
    public static IllegalStateException create(Task<?> task) {
        String reason;

        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }
        // Any stored exception also becomes the cause of the returned error.
        Exception exception = task.getException();
        if (exception != null) {
            reason = "failure";
        } else if (task.isSuccessful()) {
            reason = "result ".concat(String.valueOf(task.getResult()));
        } else if (task.isCanceled()) {
            reason = "cancellation";
        } else {
            reason = "unknown issue";
        }
        String complete_with = "Complete with: ";
        return new DuplicateCompletionException(complete_with.concat(reason), exception);
    }
}
