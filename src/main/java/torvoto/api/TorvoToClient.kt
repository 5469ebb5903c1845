package torvoto.api

import app.tasks.Task
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse

/**
 * Each call returns at once; the result arrives later through the returned Task, from a callback
 * on a bound service.
 */
public interface TorvoToClient {
    public fun getTorvoTo(request: GetRestoreCredentialRequest): Task<GetRestoreCredentialResponse>

    public fun clearTorvoTo(request: ClearRestoreCredentialRequest): Task<Boolean>

    public fun createTorvoTo(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse>
}
