/*
 * Declares four credential operations a client sends to a remote service, plus the Binder plumbing
 * that carries them. asInterface turns an IBinder into an IdentityCredentialService. It returns a
 * same-process object directly when the binder's local interface already has this type, and
 * otherwise wraps the binder in IdentityCredentialServiceProxy. Each proxy method writes the
 * callbacks object, the request and an ApiMetadata into a fresh parcel, in that order, and sends
 * the parcel under a fixed transaction code.
 */
package identitycredential;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;

import aidl.OnContextAvailableListener;
import aidl.KeyboardVisibilityStore;
import aidl.ServiceLocator;

/**
 * Every operation takes an IdentityCredentialCallbacks first and returns void, so the signatures
 * yield no direct result; the callbacks object is what the caller hands over for any reply.
 */
public interface IdentityCredentialService extends IInterface {
    void getCredential(IdentityCredentialCallbacks IdentityCredentialCallbacks0, GetCredentialRequest getCredentialRequest0, ApiMetadata apiMetadata0) throws RemoteException;

    void signalCredentialState(IdentityCredentialCallbacks IdentityCredentialCallbacks0, SignalCredentialStateRequest signalCredentialStateRequest0, ApiMetadata apiMetadata0) throws RemoteException;

    void createCredential(IdentityCredentialCallbacks IdentityCredentialCallbacks0, CreateCredentialRequest createCredentialRequest0, ApiMetadata apiMetadata0) throws RemoteException;

    void clearCredentialState(IdentityCredentialCallbacks IdentityCredentialCallbacks0, ClearCredentialStateRequest clearCredentialStateRequest0, ApiMetadata apiMetadata0) throws RemoteException;


    public static abstract class IdentityCredentialServiceStub extends OnContextAvailableListener implements IdentityCredentialService {
        public static IdentityCredentialService asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before using it.
            if(iBinder == null) {
                return null;
            }
            // queryLocalInterface returns a non-null object only for a binder in this process
            // registered under this descriptor. The instanceof check then lets local calls skip
            // the proxy and parcel marshalling.
            IInterface iInterface0 = iBinder.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            return iInterface0 instanceof IdentityCredentialService ? ((IdentityCredentialService)iInterface0) : new IdentityCredentialServiceProxy(iBinder);
        }

        protected IdentityCredentialServiceStub() {
            super(null);
        }

        /**
         * The constructor is package-private, so code outside this package obtains a proxy only
         * through asInterface.
         */
        public static class IdentityCredentialServiceProxy extends ServiceLocator implements IdentityCredentialService {
            IdentityCredentialServiceProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            }

            @Override
            public void clearCredentialState(IdentityCredentialCallbacks IdentityCredentialCallbacks0, ClearCredentialStateRequest clearCredentialStateRequest0, ApiMetadata apiMetadata0) throws RemoteException {
                Parcel parcel0 = this.obtainRequestParcel();
                // The write order is callback, request, metadata, and the receiving end must read
                // in that same order. Reordering these calls would misalign every later read.
                KeyboardVisibilityStore.writeStrongInterface(parcel0, IdentityCredentialCallbacks0);
                KeyboardVisibilityStore.writeParcelable(parcel0, clearCredentialStateRequest0);
                KeyboardVisibilityStore.writeParcelable(parcel0, apiMetadata0);
                // The codes used by this proxy are 9, 6, 1 and 10, one per operation. Changing one
                // would make the call no longer match what the remote side expects for that
                // operation.
                this.sendTransaction(9, parcel0);
            }

            @Override
            public void createCredential(IdentityCredentialCallbacks IdentityCredentialCallbacks0, CreateCredentialRequest createCredentialRequest0, ApiMetadata apiMetadata0) throws RemoteException {
                Parcel parcel0 = this.obtainRequestParcel();
                KeyboardVisibilityStore.writeStrongInterface(parcel0, IdentityCredentialCallbacks0);
                KeyboardVisibilityStore.writeParcelable(parcel0, createCredentialRequest0);
                KeyboardVisibilityStore.writeParcelable(parcel0, apiMetadata0);
                this.sendTransaction(6, parcel0);
            }

            @Override
            public void getCredential(IdentityCredentialCallbacks IdentityCredentialCallbacks0, GetCredentialRequest getCredentialRequest0, ApiMetadata apiMetadata0) throws RemoteException {
                Parcel parcel0 = this.obtainRequestParcel();
                KeyboardVisibilityStore.writeStrongInterface(parcel0, IdentityCredentialCallbacks0);
                KeyboardVisibilityStore.writeParcelable(parcel0, getCredentialRequest0);
                KeyboardVisibilityStore.writeParcelable(parcel0, apiMetadata0);
                // getCredential goes out as code 1; its request type is GetCredentialRequest,
                // unlike the other three methods, which pass create, clear or signal requests.
                this.sendTransaction(1, parcel0);
            }

            @Override
            public void signalCredentialState(IdentityCredentialCallbacks IdentityCredentialCallbacks0, SignalCredentialStateRequest signalCredentialStateRequest0, ApiMetadata apiMetadata0) throws RemoteException {
                Parcel parcel0 = this.obtainRequestParcel();
                KeyboardVisibilityStore.writeStrongInterface(parcel0, IdentityCredentialCallbacks0);
                KeyboardVisibilityStore.writeParcelable(parcel0, signalCredentialStateRequest0);
                KeyboardVisibilityStore.writeParcelable(parcel0, apiMetadata0);
                // Same three-part layout as the other methods; only the request type and the code
                // 10 differ.
                this.sendTransaction(10, parcel0);
            }
        }

    }

}
