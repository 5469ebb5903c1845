/*
 * Bridges a remote call to a TaskCompletionSource: subclasses implement doExecute2, and doExecute
 * runs it and turns each failure into an exception on the shared task source. A Status failure is
 * wrapped in an OooO0O0_2 before it is set, while other exceptions are set unchanged.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.Status;

import app.tasks.TaskCompletionSource;

abstract class ApiCallBase extends FeatureGate {
    protected final TaskCompletionSource taskCompletionSource;

    public ApiCallBase(int flags, TaskCompletionSource taskCompletionSource) {
        super(flags);
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onStatus(Status status) {
        OooO0O0_2 apiException = new OooO0O0_2(status);
        this.taskCompletionSource.trySetException(apiException);
    }

    @Override
    public final void onException(Exception exc) {
        this.taskCompletionSource.trySetException(exc);
    }

    /**
     * DeadObjectException extends RemoteException, so its catch must come first; it fails the task
     * and is then rethrown to the caller, while other RemoteExceptions and RuntimeExceptions only
     * fail the task and return normally.
     */
    @Override
    public final void doExecute(ApiManager2 apiManager2) throws DeadObjectException {
        try {
            doExecute2(apiManager2);
        } catch (DeadObjectException e) {
            onStatus(TaskApiCall.statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            onStatus(TaskApiCall.statusFromRemoteException(e));
        } catch (RuntimeException e) {
            this.taskCompletionSource.trySetException(e);
        }
    }

    protected abstract void doExecute2(ApiManager2 apiManager2) throws RemoteException;
}
