/*
 * Unregisters the listener at listenerKey: doExecute2 removes its record from the manager's client
 * records, and when no record existed it completes the task with FALSE. It passes flags 4 to
 * ApiCallBase, so failures follow that class's handling.
 */
package api.manager;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import app.tasks.TaskCompletionSource;

public final class UnregisterCall extends ApiCallBase {
    public final ListenerKey listenerKey;

    public UnregisterCall(ListenerKey listenerKey, TaskCompletionSource taskCompletionSource) {
        super(4, taskCompletionSource);
        this.listenerKey = listenerKey;
    }

    /**
     * With no record for listenerKey the call reports itself unsupported by returning false;
     * getRequiredFeatures likewise returns null in that case.
     */
    @Override
    public final boolean isSupported(ApiManager2 apiManager2) {
        TaskHolder taskHolder = (TaskHolder) apiManager2.getClientRecords().get(this.listenerKey);
        if (taskHolder != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiManager2 apiManager2) {
        TaskHolder taskHolder = (TaskHolder) apiManager2.getClientRecords().get(this.listenerKey);
        if (taskHolder != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doExecute2(ApiManager2 apiManager2) throws RemoteException {
        // remove rather than get, so a second unregister for the same key finds nothing and
        // completes with FALSE.
        TaskHolder taskHolder = (TaskHolder) apiManager2.getClientRecords().remove(this.listenerKey);
        if (taskHolder != null) {
            apiManager2.getClientObject();
            throw null;
        }
        this.taskCompletionSource.trySetResult(Boolean.FALSE);
    }

    @Override
    public final void notifyListener(PendingResultRegistry pendingResultRegistry, boolean flag) {
    }
}
