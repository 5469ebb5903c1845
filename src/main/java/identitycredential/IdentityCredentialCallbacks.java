/*
 * Defines fifteen result callbacks that a remote identity-credential service can deliver, and a
 * Binder stub that turns incoming transactions into calls on them. Each callback carries a Status
 * plus one operation-specific object. The remote side picks a transaction code.
 * IdentityCredentialCallbacksStub.dispatchTransaction maps that code to one method, reads two
 * parcelables from the incoming parcel in a fixed order, calls enforceNoDataAvailable, and then
 * invokes the matching abstract method, which a concrete subclass implements. The stub declares no
 * fields of its own; its only setup is the descriptor string it hands to its superclass.
 */
package identitycredential;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse;
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;
import com.google.android.gms.identitycredentials.ClearExportResponse;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;

import aidl.OnContextAvailableListener;
import aidl.KeyboardVisibilityStore;

/**
 * Implementations are invoked from dispatchTransaction, so as incoming Binder calls they run on
 * whatever thread delivers the transaction, not on the thread that started the operation.
 */
public interface IdentityCredentialCallbacks extends IInterface {
    /**
     * Reached through transaction code 9.
     */
    void onClearCredentialState(Status status, ClearCredentialStateResponse clearCredentialStateResponse) throws RemoteException;

    void onClearCreationOptions(Status status, ClearCreationOptionsResponse clearCreationOptionsResponse) throws RemoteException;

    void onClearExport(Status status, ClearExportResponse clearExportResponse) throws RemoteException;

    void onClearRegistry(Status status, ClearRegistryResponse clearRegistryResponse) throws RemoteException;

    /**
     * Reached through transaction code 6, which carries a CreateCredentialResponse; code 7 carries
     * a CreateCredentialHandle and calls onCreateCredentialHandle instead.
     */
    void onCreateCredential(Status status, CreateCredentialResponse createCredentialResponse) throws RemoteException;

    void onCreateCredentialHandle(Status status, CreateCredentialHandle createCredentialHandle) throws RemoteException;

    void onCredentialTransferCapabilities(Status status, CredentialTransferCapabilities credentialTransferCapabilities) throws RemoteException;

    void onExportCredentialsToDeviceSetup(Status status, ExportCredentialsToDeviceSetupResponse exportCredentialsToDeviceSetupResponse) throws RemoteException;

    void onImportCredentialsForDeviceSetup(Status status, ImportCredentialsForDeviceSetupResponse importCredentialsForDeviceSetupResponse) throws RemoteException;

    /**
     * Reached through transaction code 1, the first case in the dispatch switch.
     */
    void onPendingGetCredential(Status status, PendingGetCredentialHandle pendingGetCredentialHandle) throws RemoteException;

    void onPendingImportCredentials(Status status, PendingImportCredentialsHandle pendingImportCredentialsHandle) throws RemoteException;

    void onRegisterCreationOptions(Status status, RegisterCreationOptionsResponse registerCreationOptionsResponse) throws RemoteException;

    void onRegisterExport(Status status, RegisterExportResponse registerExportResponse) throws RemoteException;

    void onRegistration(Status status, RegistrationResponse registrationResponse) throws RemoteException;

    /**
     * Reached through transaction code 10.
     */
    void onSignalCredentialState(Status status, SignalCredentialStateResponse signalCredentialStateResponse) throws RemoteException;

    /**
     * Abstract because it supplies only the unmarshalling half. A usable instance must be a
     * subclass that implements all fifteen callback methods, since any of the codes 1 to 15 may
     * arrive.
     */
    public static abstract class IdentityCredentialCallbacksStub extends OnContextAvailableListener implements IdentityCredentialCallbacks {
        public IdentityCredentialCallbacksStub() {
            // The exact descriptor text is part of the contract with the remote side for this
            // interface, so it has to stay identical on both ends.
            super("com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks");
        }

        // Reads the status and result of an incoming callback and dispatches it by transaction code.
        @Override
        protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes 1 to 15 each select exactly one callback. The numbering does not follow the
            // declaration order of the interface methods, so this switch, not the interface,
            // decides which code means what. For example, code 4 reads a
            // PendingImportCredentialsHandle and calls onPendingImportCredentials.
            switch (i) {
                case 1:
                    // Status is always read before the result object. Parcel data is consumed
                    // sequentially, so swapping the two reads would hand each CREATOR the other's
                    // bytes. The sender must write in the same order.
                    Status status = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    PendingGetCredentialHandle pendingGetCredentialHandle = (PendingGetCredentialHandle) KeyboardVisibilityStore.readParcelable(parcel, PendingGetCredentialHandle.CREATOR);
                    // Runs after both reads and before the callback, so trailing data in the
                    // parcel is dealt with before any implementation code sees the values.
                    enforceNoDataAvailable(parcel);
                    // The callback runs synchronously inside dispatchTransaction. If the
                    // implementation throws, the exception leaves this method and the true at the
                    // end is never returned.
                    onPendingGetCredential(status, pendingGetCredentialHandle);
                    break;
                case 2:
                    Status status2 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    RegistrationResponse registrationResponse = (RegistrationResponse) KeyboardVisibilityStore.readParcelable(parcel, RegistrationResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onRegistration(status2, registrationResponse);
                    break;
                case 3:
                    Status status3 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    ClearRegistryResponse clearRegistryResponse = (ClearRegistryResponse) KeyboardVisibilityStore.readParcelable(parcel, ClearRegistryResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onClearRegistry(status3, clearRegistryResponse);
                    break;
                case 4:
                    Status status4 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    PendingImportCredentialsHandle pendingImportCredentialsHandle = (PendingImportCredentialsHandle) KeyboardVisibilityStore.readParcelable(parcel, PendingImportCredentialsHandle.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onPendingImportCredentials(status4, pendingImportCredentialsHandle);
                    break;
                case 5:
                    Status status5 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    RegisterExportResponse registerExportResponse = (RegisterExportResponse) KeyboardVisibilityStore.readParcelable(parcel, RegisterExportResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onRegisterExport(status5, registerExportResponse);
                    break;
                // Codes 6 and 7 both concern credential creation but carry different types: a
                // response object for 6 and a handle for 7.
                case 6:
                    Status status6 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    CreateCredentialResponse createCredentialResponse = (CreateCredentialResponse) KeyboardVisibilityStore.readParcelable(parcel, CreateCredentialResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onCreateCredential(status6, createCredentialResponse);
                    break;
                case 7:
                    Status status7 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    CreateCredentialHandle createCredentialHandle = (CreateCredentialHandle) KeyboardVisibilityStore.readParcelable(parcel, CreateCredentialHandle.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onCreateCredentialHandle(status7, createCredentialHandle);
                    break;
                case 8:
                    Status status8 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    RegisterCreationOptionsResponse registerCreationOptionsResponse = (RegisterCreationOptionsResponse) KeyboardVisibilityStore.readParcelable(parcel, RegisterCreationOptionsResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onRegisterCreationOptions(status8, registerCreationOptionsResponse);
                    break;
                case 9:
                    Status status9 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    ClearCredentialStateResponse clearCredentialStateResponse = (ClearCredentialStateResponse) KeyboardVisibilityStore.readParcelable(parcel, ClearCredentialStateResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onClearCredentialState(status9, clearCredentialStateResponse);
                    break;
                case 10:
                    Status status10 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    SignalCredentialStateResponse signalCredentialStateResponse = (SignalCredentialStateResponse) KeyboardVisibilityStore.readParcelable(parcel, SignalCredentialStateResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onSignalCredentialState(status10, signalCredentialStateResponse);
                    break;
                case 11:
                    Status status11 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    ClearExportResponse clearExportResponse = (ClearExportResponse) KeyboardVisibilityStore.readParcelable(parcel, ClearExportResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onClearExport(status11, clearExportResponse);
                    break;
                case 12:
                    Status status12 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    ImportCredentialsForDeviceSetupResponse importCredentialsForDeviceSetupResponse = (ImportCredentialsForDeviceSetupResponse) KeyboardVisibilityStore.readParcelable(parcel, ImportCredentialsForDeviceSetupResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onImportCredentialsForDeviceSetup(status12, importCredentialsForDeviceSetupResponse);
                    break;
                // Codes 12 and 13 carry the import and export results for device setup; code 14
                // carries transfer capabilities rather than a response object.
                case 13:
                    Status status13 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    ExportCredentialsToDeviceSetupResponse exportCredentialsToDeviceSetupResponse = (ExportCredentialsToDeviceSetupResponse) KeyboardVisibilityStore.readParcelable(parcel, ExportCredentialsToDeviceSetupResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onExportCredentialsToDeviceSetup(status13, exportCredentialsToDeviceSetupResponse);
                    break;
                case 14:
                    Status status14 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    CredentialTransferCapabilities credentialTransferCapabilities = (CredentialTransferCapabilities) KeyboardVisibilityStore.readParcelable(parcel, CredentialTransferCapabilities.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onCredentialTransferCapabilities(status14, credentialTransferCapabilities);
                    break;
                // Code 15 is the highest code this stub accepts; anything above it falls to the
                // default branch.
                case 15:
                    Status status15 = (Status) KeyboardVisibilityStore.readParcelable(parcel, Status.CREATOR);
                    ClearCreationOptionsResponse clearCreationOptionsResponse = (ClearCreationOptionsResponse) KeyboardVisibilityStore.readParcelable(parcel, ClearCreationOptionsResponse.CREATOR);
                    enforceNoDataAvailable(parcel);
                    onClearCreationOptions(status15, clearCreationOptionsResponse);
                    break;
                // Unknown codes read nothing from the parcel and report false, meaning this stub
                // did not handle the transaction.
                default:
                    return false;
            }
            // Reached only after a recognised code has been fully read and its callback has
            // returned.
            return true;
        }
    }
}
