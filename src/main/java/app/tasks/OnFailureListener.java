/*
 * Callback that receives a failed task's exception, called from FailureRunnable.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception exc);
}
