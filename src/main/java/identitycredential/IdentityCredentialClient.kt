/*
 * Describes how to bind to the identity credential service. It forwards context, looper, settings
 * and both listeners to the OooO0OO_2 base together with the constant 352. It also overrides fixed
 * hooks that return 17895000, the full CredentialFeatures list, an interface descriptor string and
 * a start action string. OooOOo turns the IBinder it is given into an IdentityCredentialService
 * through the stub's asInterface.
 */
package identitycredential

import android.content.Context
import android.os.IBinder
import android.os.Looper
import api.manager.ConnectionCallbacks
import api.manager.ConnectionFailureListener
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.OooO0OO_2
import credentialapi.CredentialFeatures
import play.services.api.ClientSettings

class IdentityCredentialClient(
  context: Context,
  looper: Looper,
  clientSettings: ClientSettings,
  connectionCallbacks: ConnectionCallbacks,
  connectionFailedListener: ConnectionFailureListener
) : OooO0OO_2<IdentityCredentialService>(
    context, 
    looper, 
    352,
    clientSettings, 
    connectionCallbacks, 
    connectionFailedListener
) {
    override fun OooOO0o(): Int = 17895000
    
    override fun OooOo0(): Array<Feature> = 
        CredentialFeatures.ALL_FEATURES

    override fun OooOooO(): String = 
        "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService"

    override fun OooOooo(): String = 
        "com.google.android.gms.identitycredentials.service.START"

    override fun OooOOo(iBinder: IBinder): IdentityCredentialService = 
        IdentityCredentialService.IdentityCredentialServiceStub.asInterface(iBinder)

    override fun Oooo00o(): Boolean = true
    
    override fun OoooO00(): Boolean = true

    companion object
}
