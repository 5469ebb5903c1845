/*
 * Supplies throwing defaults for fifteen result callbacks of IdentityCredentialCallbacksStub, each
 * receiving a Status and a nullable result. The four callback classes in IdentityCredentialsClient
 * each override exactly one of them and forward to a task completion source. A result that arrives
 * on any other method of such an object therefore throws rather than going unnoticed.
 */
package identitycredential

import com.google.android.gms.common.api.Status
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.ClearExportResponse
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialResponse
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse
import com.google.android.gms.identitycredentials.RegisterExportResponse
import com.google.android.gms.identitycredentials.RegistrationResponse
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse

/**
 * Base class for Identity Credential service callbacks.
 * 
 * Every callback throws [UnsupportedOperationException] unless a subclass overrides it,
 * so subclasses override only the callbacks they expect.
 */
abstract class IdentityCredentialCallbacks2 : IdentityCredentialCallbacks.IdentityCredentialCallbacksStub() {
    /**
     * Overridden by CreateCredentialCallback, the callback that createCredential passes to the
     * service.
     */
    override fun onCreateCredentialHandle(status: Status, result: CreateCredentialHandle?) {
        throw UnsupportedOperationException()
    }
    
    /**
     * No callback class in IdentityCredentialsClient overrides this one, so on those objects it
     * always throws.
     */
    override fun onPendingImportCredentials(status: Status, result: PendingImportCredentialsHandle?) {
        throw UnsupportedOperationException()
    }
    
    override fun onClearRegistry(status: Status, result: ClearRegistryResponse?) {
        throw UnsupportedOperationException()
    }
    
    /**
     * Overridden by SignalCredentialStateCallback, which signalCredentialState registers.
     */
    override fun onSignalCredentialState(status: Status, result: SignalCredentialStateResponse?) {
        throw UnsupportedOperationException()
    }
    
    override fun onRegisterCreationOptions(status: Status, result: RegisterCreationOptionsResponse?) {
        throw UnsupportedOperationException()
    }
    
    override fun onExportCredentialsToDeviceSetup(status: Status, result: ExportCredentialsToDeviceSetupResponse?) {
        throw UnsupportedOperationException()
    }
    
    override fun onRegisterExport(status: Status, result: RegisterExportResponse?) {
        throw UnsupportedOperationException()
    }
    
    override fun onClearExport(status: Status, result: ClearExportResponse?) {
        throw UnsupportedOperationException()
    }
    
    /**
     * This is separate from onCreateCredentialHandle. CreateCredentialCallback overrides only that
     * one, so a CreateCredentialResponse delivered here still throws.
     */
    override fun onCreateCredential(status: Status, result: CreateCredentialResponse?) {
        throw UnsupportedOperationException()
    }
    
    override fun onCredentialTransferCapabilities(status: Status, result: CredentialTransferCapabilities?) {
        throw UnsupportedOperationException()
    }
    
    override fun onClearCreationOptions(status: Status, result: ClearCreationOptionsResponse?) {
        throw UnsupportedOperationException()
    }
    
    /**
     * Overridden by GetCredentialCallback, the only callback that getCredential registers.
     */
    override fun onPendingGetCredential(status: Status, result: PendingGetCredentialHandle?) {
        throw UnsupportedOperationException()
    }
    
    override fun onRegistration(status: Status, result: RegistrationResponse?) {
        throw UnsupportedOperationException()
    }
    
    /**
     * Overridden by ClearCredentialStateCallback, which clearCredentialState registers.
     */
    override fun onClearCredentialState(status: Status, result: ClearCredentialStateResponse?) {
        throw UnsupportedOperationException()
    }
    
    /**
     * Like most callbacks here, this has no override in IdentityCredentialsClient. A subclass that
     * expects this result must override it, or the call throws.
     */
    override fun onImportCredentialsForDeviceSetup(status: Status, result: ImportCredentialsForDeviceSetupResponse?) {
        throw UnsupportedOperationException()
    }
}
