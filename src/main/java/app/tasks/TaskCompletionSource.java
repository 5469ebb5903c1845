/*
 * Producer side of a task: it owns one TaskImpl, exposes it through getTask and forwards each call
 * to it. The set methods throw on a second completion, while the trySet methods return false
 * instead.
 */
package app.tasks;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }

    public boolean trySetResult(TResult tResult) {
        return task.trySetResult(tResult);
    }
}
