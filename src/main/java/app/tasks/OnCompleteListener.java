/*
 * Callback that receives the finished task, whatever its outcome, from OnCompleteDispatcher.
 */
package app.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> paramTask);
}
