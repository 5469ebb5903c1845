/*
 * Declares four credential operations: getting, creating, clearing state and signaling state. Each
 * takes a Play services identity-credentials request and returns an app Task whose result type is
 * nullable, so callers must handle a null result. CredentialManagerFactory returns an
 * implementation of this interface.
 */
package app.credentials

import com.google.android.gms.identitycredentials.ClearCredentialStateRequest
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialRequest
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse

import app.tasks.Task

interface CredentialManagerClient {
  fun getCredential(request: GetCredentialRequest): Task<PendingGetCredentialHandle?>

  fun createCredential(request: CreateCredentialRequest): Task<CreateCredentialHandle?>

  fun clearCredentialState(request: ClearCredentialStateRequest): Task<ClearCredentialStateResponse?>

  fun signalCredentialState(request: SignalCredentialStateRequest)
      : Task<SignalCredentialStateResponse?>
}
