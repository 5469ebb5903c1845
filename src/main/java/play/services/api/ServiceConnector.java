/*
 * Remote interface that requests a service and delivers the answer to a ServiceCallback.
 */
package play.services.api;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface ServiceConnector extends IInterface {
    void getService(ServiceCallback callback, GetServiceRequest request) throws RemoteException;
}
