/*
 * Abstract handle to an asynchronous result: callers register completion, failure or success
 * listeners, where each add method returns the task so calls can be chained, and they query its
 * state and outcome.
 */
package app.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
