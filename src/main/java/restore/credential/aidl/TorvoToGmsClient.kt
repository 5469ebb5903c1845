package restore.credential.aidl

import android.content.Context
import android.os.IBinder
import android.os.Looper
import api.manager.ConnectionCallbacks
import api.manager.ConnectionFailureListener
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.GmsClient
import features.TrackerTask
import play.services.api.ClientSettings

/**
 * A GmsClient implementation for the restore credential API.
 */
public class TorvoToGmsClient(context: Context, looper: Looper, clientSettings: ClientSettings, connectionCallbacks: ConnectionCallbacks, connectionFailedListener: ConnectionFailureListener) :
    GmsClient<TorvoToService>(context, looper, 381, clientSettings, connectionCallbacks, connectionFailedListener) {

    override fun OooOO0o(): Int {
        return 17895000
    }

    override fun Oooo00o(): Boolean {
        return true
    }

    override fun OoooO00(): Boolean {
        return true
    }

    /**
     * This client advertises every TrackerTask feature, while each call in
     * TorvoToClientImpl names its own feature set.
     */
    override fun OooOo0(): Array<Feature?> {
        return TrackerTask.ALL_FEATURES
    }

    protected override fun OooOooO(): String {
        return RESTORE_CREDENTIAL_SERVICE_INTERFACE
    }

    protected override fun OooOooo(): String {
        return RESTORE_CREDENTIAL_SERVICE
    }

    /**
     * Standard AIDL asInterface: it returns the local object when the binder is in-process, or a
     * proxy otherwise.
     */
    protected override fun createServiceInterface(binder: IBinder): TorvoToService {
        return TorvoToService.TorvoToServiceStub.asInterface(binder)
    }

    public companion object {
        /**
         * The descriptor must match the remote service interface name exactly, or the binder
         * cannot be used.
         */
        private const val RESTORE_CREDENTIAL_SERVICE_INTERFACE =
            "com.google.android.gms.auth.blockstore.restorecredential.internal.ITorvoToService"

        /**
         * The concatenation folds at compile time into a single action string ending in
         * ".service.START_RESTORE_CRED".
         */
        private const val RESTORE_CREDENTIAL_SERVICE =
            "com.google.android.gms.auth.blockstore" + ".torvoto" + ".service.START_RESTORE_CRED"
    }
}
