/*
 * Binder interface through which another process delivers a Status; the stub turns transaction 1
 * into an onResult call.
 */
package api.manager;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import base.BinderBase;
import base.ParcelUtils;

/**
 * Callback for Status results.
 */
public interface StatusCallback extends IInterface {
  void onResult(Status status) throws RemoteException;

  public abstract static class StatusCallbackStub extends BinderBase implements StatusCallback {
    public StatusCallbackStub() {
      // The interface descriptor, which must match on both ends of the binder.
      super("com.google.android.gms.common.api.internal.IStatusCallback");
    }

    /**
     * Only code 1 is handled: the Status is read, the parcel must hold nothing more, then onResult
     * runs. Other codes return false.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
          Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
          ParcelUtils.checkNoDataRemaining(data);
          this.onResult(status);
          return true;
        } else {
          return false;
        }
    }
  }
}
