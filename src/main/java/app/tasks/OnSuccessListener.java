/*
 * Callback that receives a successful task's result value, called from SuccessRunnable.
 */
package app.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult paramTResult);
}
