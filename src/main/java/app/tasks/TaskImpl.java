/*
 * Concrete task that keeps its completion state under one lock, along with a ListenerQueue of
 * dispatchers. Each add-listener call enqueues a dispatcher, then flushes if the task is already
 * complete. Each set or trySet call records the outcome under the lock and then flushes, so a
 * listener added before or after completion is notified once. The one-argument add methods default
 * to the main-thread executor. The outcome is written once, guarded by the complete flag, and
 * flushing always happens outside the lock.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import play.services.api.Preconditions;

final class TaskImpl<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final ListenerQueue listenerQueue = new ListenerQueue();

    /**
     * Guarded by lock; a set or trySet call makes it true and nothing makes it false again.
     */
    private boolean complete;
    /**
     * Volatile so that isCanceled can read it without taking the lock.
     */
    private volatile boolean canceled;
    /**
     * Stored as Object; getResult casts it back to TResult.
     */
    private Object result;
    /**
     * A non-null value marks a failed completion; isSuccessful and getResult both depend on it.
     */
    private Exception exception;

    @Override
    public final boolean isSuccessful() {
        boolean isSuccessful = false;
        // Success requires complete, not canceled and no exception; for example, after
        // setResult(null) the task still counts as successful.
        synchronized (lock) {
            if (complete) {
                if (!canceled &&
                        exception == null) {
                    isSuccessful = true;
                }
            }
        }
        return isSuccessful;
    }

    /**
     * Reads complete without locking, so it is called inside the lock, as getResult does.
     */
    private final void assertComplete() {
        boolean condition = complete;
        String errorMessage = "Task is not yet complete";
        Preconditions.checkState(condition, errorMessage);
    }

    /**
     * Called under the lock by setException and setResult; the error's message describes the
     * outcome that is already recorded.
     */
    private final void assertNotComplete() {
        if (complete) {
            throw DuplicateCompletionException.create(this);
        }
    }

    private final void assertNotCanceled() {
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * The complete check takes the lock, but the flush runs outside it, so listeners are never
     * called while this task's lock is held.
     */
    private final void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        // The dispatcher is enqueued before the completion check: if the task completes between
        // the two steps, the completing thread's flush delivers it, and otherwise flushIfComplete
        // does.
        OnCompleteDispatcher dispatcher = new OnCompleteDispatcher(executor, listener);
        listenerQueue.enqueue(dispatcher);
        flushIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // The default executor posts to the main thread, so the callback runs later even when the
        // task is already complete.
        addOnCompleteListener(TaskExecutors.mainThreadExecutor, listener);
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        addOnFailureListener(TaskExecutors.mainThreadExecutor, listener);
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        addOnSuccessListener(TaskExecutors.mainThreadExecutor, listener);
        return this;
    }

    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        OnFailureDispatcher failureDispatcher = new OnFailureDispatcher(executor, listener);
        listenerQueue.enqueue(failureDispatcher);
        flushIfComplete();
        return this;
    }

    public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        OnSuccessDispatcher successDispatcher = new OnSuccessDispatcher(executor, listener);
        listenerQueue.enqueue(successDispatcher);
        flushIfComplete();
        return this;
    }

    @Override
    public final TResult getResult() {
        TResult result;
        synchronized (lock) {
            // Throws if the task is not complete or is canceled. A stored exception is rethrown
            // wrapped: after setException(e), getResult throws TaskExecutionException with cause
            // e.
            assertComplete();
            assertNotCanceled();
            if (exception == null) {
                result = (TResult) this.result;
            } else {
                throw new TaskExecutionException(exception);
            }
        }
        return result;
    }

    @Override
    public final Exception getException() {
        Exception exception;
        // Read under the lock so that a value written by setException on another thread is seen.
        synchronized(lock) {
            exception = this.exception;
        }
        return exception;
    }

    @Override
    public final boolean isCanceled() {
        // No lock is needed because the field is volatile.
        return canceled;
    }

    @Override
    public final boolean isComplete() {
        boolean isComplete;
        synchronized (lock) {
            isComplete = complete;
        }
        return isComplete;
    }

    public final void setException(Exception exception) {
        String errorMessage = "Exception must not be null";
        // Null is rejected before locking, because a null exception would read as success.
        Preconditions.checkNotNull(exception, errorMessage);

        synchronized (lock) {
            // A second completion throws here and leaves the first outcome unchanged.
            assertNotComplete();
            complete = true;
            this.exception = exception;
        }
        // The flush outside the lock notifies listeners that were queued before completion.
        listenerQueue.flush(this);
    }

    public final boolean trySetException(Exception exception) {
        String errorMessage = "Exception must not be null";
        Preconditions.checkNotNull(exception, errorMessage);

        synchronized (lock) {
            // If the task is already complete, this returns false and keeps the first outcome
            // instead of throwing.
            if (complete) {
                return false;
            } else {
                complete = true;
                this.exception = exception;
            }
        }

        listenerQueue.flush(this);
        return true;
    }

    /**
     * Null is accepted; a null result still counts as success.
     */
    public final void setResult(Object result) {
        synchronized (lock) {
            assertNotComplete();
            complete = true;
            this.result = result;
        }
        listenerQueue.flush(this);
    }

    public final boolean trySetResult(Object result) {
        synchronized (lock) {
            if (complete) {
                return false;
            } else {
                complete = true;
                this.result = result;
            }
        }
        // Only the call that actually completed the task reaches this flush.
        listenerQueue.flush(this);
        return true;
    }
}
