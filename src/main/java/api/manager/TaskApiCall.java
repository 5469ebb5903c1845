/*
 * Base for a call that runs against an ApiManager2 and reports back through a status, an exception
 * or a listener notification; featureKey is fixed at construction.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall {
  public final int featureKey;

  static Status statusFromRemoteException(RemoteException e) {
    // Wraps a remote failure as status code 19 with the exception's class name and message. For
    // example, it gives "DeadObjectException: null" when the message is null.
    return new Status(
        19,
        e.getClass().getSimpleName()
            + ": "
            + e.getLocalizedMessage());
  }

  public TaskApiCall(int featureKey) {
    this.featureKey = featureKey;
  }

  public abstract void onStatus(Status status);

  public abstract void onException(Exception e);

  public abstract void doExecute(ApiManager2 manager) throws DeadObjectException;

  public abstract void notifyListener(PendingResultRegistry registry, boolean connected);
}
