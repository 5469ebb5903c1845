// Stand-in for Google's credential provider behind androidx.credentials (Play services' Sign in with Google), a host
// that is not here. Registered in the manifest under androidx.credentials.CREDENTIAL_PROVIDER_KEY, it answers a Google
// ID option with an ID token (JWT-shaped, unsigned) for the device's Google account (AccountManager, type com.google);
// the stand-in server accepts it at /v1/base/login/auth. A request limited to authorized accounts is answered only for
// an account that signed in to this app before; without a Google account on the device it answers no credential.
package androidx.credentials.playservices

import android.accounts.AccountManager
import android.content.Context
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.concurrent.Executor

class GoogleSignInProviderStandIn(private val context: Context) : CredentialProvider {

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.firstOrNull { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }
        val account = AccountManager.get(context.applicationContext).getAccountsByType("com.google").firstOrNull()?.name
        val onlyAuthorized = (option as? GetGoogleIdOption)?.filterByAuthorizedAccounts == true
        if (option == null || account == null || (onlyAuthorized && account !in authorized)) {
            executor.execute { callback.onError(NoCredentialException("no Google account to offer")) }
            return
        }
        authorized += account
        val siwg = option as? GetSignInWithGoogleOption
        val claims = JSONObject().put("sub", account.hashCode().toUInt().toString()).put("email", account)
            .put("aud", siwg?.serverClientId ?: (option as? GetGoogleIdOption)?.serverClientId)
            .put("nonce", siwg?.nonce ?: (option as? GetGoogleIdOption)?.nonce)
            .put("iat", System.currentTimeMillis() / 1000)
        val token = listOf("""{"alg":"none","typ":"JWT"}""", claims.toString(), "")
            .joinToString(".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        val credential = GoogleIdTokenCredential.Builder().setId(account).setIdToken(token).build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("sign-in only")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        authorized.clear()
        executor.execute { callback.onResult(null) }
    }

    companion object {
        private val authorized = mutableSetOf<String>()
    }
}
