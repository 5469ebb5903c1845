/*
 * Exposes four credential operations as Tasks. Each public method builds an ApiCallMethod with a
 * required feature, a precedence number and a remote-call lambda, then submits it through doRead
 * or doWrite. When the lambda runs with an IdentityCredentialClient and a TaskCompletionSource,
 * the matching do* helper wraps the source in a single-method callback and invokes the service.
 * The callback later passes status and result to TaskUtils.setResultOrError. The companion holds
 * the API definition (name, client builder and key) that the constructor hands to its base class.
 */
package identitycredential

import android.content.Context
import android.os.Looper
import android.os.RemoteException
import api.manager.ApiCallMethod
import api.manager.ConnectionCallbacks
import api.manager.ConnectionFailureListener
import api.manager.TaskUtils
import app.credentials.CredentialManagerClient
import app.tasks.Task
import app.tasks.TaskCompletionSource
import com.google.android.gms.common.api.OooO00o_2
import com.google.android.gms.common.api.OooOO0_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialRequest
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse
import credentialapi.ApiMetadata
import credentialapi.CredentialFeatures
import play.services.api.ClientSettings

class IdentityCredentialsClient(context: Context) : 
    OooOO0_2<OooO00o_2.OooO0o_2.OooO0OO_2>(
        context, 
        API, 
        OooO00o_2.OooO0o_2.OooO00o, 
        OooOO0_2.OooO00o_2.OooO0OO
    ),
    CredentialManagerClient {

    companion object {
        /**
         * Key paired with clientBuilder inside API, typed to the client class that the builder
         * returns.
         */
        private val clientKey = OooO00o_2.OooOO0O_2<IdentityCredentialClient>()
        
        /**
         * Builds the IdentityCredentialClient for API, forwarding context, looper, settings and
         * both listeners unchanged.
         */
        private val clientBuilder = 
            object : OooO00o_2.OooO00o_3<IdentityCredentialClient, OooO00o_2.OooO0o_2.OooO0OO_2>() {
                override fun OooO0O0(
                    context: Context, 
                    looper: Looper, 
                    commonSettings: ClientSettings, 
                    apiOptions: OooO00o_2.OooO0o_2.OooO0OO_2,
                    connectedListener: ConnectionCallbacks, 
                    connectionFailedListener: ConnectionFailureListener
                ): IdentityCredentialClient {
                    return IdentityCredentialClient(
                        context, 
                        looper, 
                        commonSettings, 
                        connectedListener, 
                        connectionFailedListener
                    )
                }
            }
        
        /**
         * API is declared after the constructor that uses it. As a companion member, it is
         * initialized when the class loads, before any instance is built.
         */
        private val API = OooO00o_2(
            "IdentityCredentials.API", 
            clientBuilder, 
            clientKey
        )

        /**
         * Every do* helper follows the same order. It first creates the callback around the
         * source, then makes the remote call with that callback, the request and ApiMetadata built
         * from client.OooOo(). A RemoteException from the call is declared and propagates out of
         * the lambda.
         */
        @Throws(RemoteException::class)
        private fun doGetCredential(
            request: GetCredentialRequest, 
            client: IdentityCredentialClient,
            completionSource: TaskCompletionSource<PendingGetCredentialHandle>
        ) {
            val callback = GetCredentialCallback(completionSource)
            client.OooOoo().getCredential(callback, request, ApiMetadata.create(client.OooOo()))
        }

        /**
         * The callback settles the source only from onCreateCredentialHandle; any other result
         * method on it throws.
         */
        @Throws(RemoteException::class)
        private fun doCreateCredential(
            request: CreateCredentialRequest,
            client: IdentityCredentialClient,
            completionSource: TaskCompletionSource<CreateCredentialHandle>
        ) {
            val callback = CreateCredentialCallback(completionSource)
            client.OooOoo().createCredential(callback, request, ApiMetadata.create(client.OooOo()))
        }

        /**
         * Settled only through onClearCredentialState on ClearCredentialStateCallback.
         */
        @Throws(RemoteException::class)
        private fun doClearCredentialState(
            request: ClearCredentialStateRequest,
            client: IdentityCredentialClient,
            completionSource: TaskCompletionSource<ClearCredentialStateResponse>
        ) {
            val callback = ClearCredentialStateCallback(completionSource)
            client.OooOoo().clearCredentialState(callback, request, ApiMetadata.create(client.OooOo()))
        }

        /**
         * Settled only through onSignalCredentialState on SignalCredentialStateCallback.
         */
        @Throws(RemoteException::class)
        private fun doSignalCredentialState(
            request: SignalCredentialStateRequest,
            client: IdentityCredentialClient,
            completionSource: TaskCompletionSource<SignalCredentialStateResponse>
        ) {
            val callback = SignalCredentialStateCallback(completionSource)
            client.OooOoo().signalCredentialState(callback, request, ApiMetadata.create(client.OooOo()))
        }
    }

    /**
     * Only getCredential goes through doRead; the other three use doWrite. The lambda receives the
     * client and the completion source and leaves all the work to doGetCredential.
     */
    override fun getCredential(request: GetCredentialRequest): Task<PendingGetCredentialHandle> {
        return doRead(
            ApiCallMethod.newBuilder<IdentityCredentialClient, PendingGetCredentialHandle>()
                .setFeatures(CredentialFeatures.GET_CREDENTIAL)
                .setRemoteCall { client, source -> doGetCredential(request, client, source) }
                .setPrecedence(32701)
                .build()
        )
    }

    /**
     * Each method requires its own feature, and the precedence values differ: 32701, 32704, 32708
     * and 32709.
     */
    override fun createCredential(request: CreateCredentialRequest): Task<CreateCredentialHandle> {
        return doWrite(
            ApiCallMethod.newBuilder<IdentityCredentialClient, CreateCredentialHandle>()
                .setFeatures(CredentialFeatures.CREATE_CREDENTIAL)
                .setRemoteCall { client, source -> doCreateCredential(request, client, source) }
                .setPrecedence(32704)
                .build()
        )
    }

    override fun clearCredentialState(request: ClearCredentialStateRequest): Task<ClearCredentialStateResponse> {
        return doWrite(
            ApiCallMethod.newBuilder<IdentityCredentialClient, ClearCredentialStateResponse>()
                .setFeatures(CredentialFeatures.CLEAR_CREDENTIAL_STATE)
                .setRemoteCall { client, source -> doClearCredentialState(request, client, source) }
                .setPrecedence(32708)
                .build()
        )
    }

    override fun signalCredentialState(request: SignalCredentialStateRequest): Task<SignalCredentialStateResponse> {
        return doWrite(
            ApiCallMethod.newBuilder<IdentityCredentialClient, SignalCredentialStateResponse>()
                .setFeatures(CredentialFeatures.SIGNAL_CREDENTIAL_STATE)
                .setRemoteCall { client, source -> doSignalCredentialState(request, client, source) }
                .setPrecedence(32709)
                .build()
        )
    }

    /**
     * Each of these four callbacks holds one completion source and overrides a single result
     * method. Results delivered to any other method fall back to the throwing defaults of
     * IdentityCredentialCallbacks2.
     */
    class GetCredentialCallback(
        private val completionSource: TaskCompletionSource<PendingGetCredentialHandle>
    ) : IdentityCredentialCallbacks2() {
        /**
         * Hands the status, the possibly null handle and the source created in doGetCredential to
         * TaskUtils.setResultOrError, which decides how the source is completed.
         */
        override fun onPendingGetCredential(status: Status, result: PendingGetCredentialHandle?) {
            TaskUtils.setResultOrError(status, result, completionSource)
        }
    }

    class CreateCredentialCallback(
        private val completionSource: TaskCompletionSource<CreateCredentialHandle>
    ) : IdentityCredentialCallbacks2() {
        /**
         * Same forwarding as GetCredentialCallback, for the source created in doCreateCredential.
         */
        override fun onCreateCredentialHandle(status: Status, result: CreateCredentialHandle?) {
            TaskUtils.setResultOrError(status, result, completionSource)
        }
    }

    class ClearCredentialStateCallback(
        private val completionSource: TaskCompletionSource<ClearCredentialStateResponse>
    ) : IdentityCredentialCallbacks2() {
        override fun onClearCredentialState(status: Status, result: ClearCredentialStateResponse?) {
            // Same forwarding, for the source created in doClearCredentialState.
            TaskUtils.setResultOrError(status, result, completionSource)
        }
    }

    class SignalCredentialStateCallback(
        private val completionSource: TaskCompletionSource<SignalCredentialStateResponse>
    ) : IdentityCredentialCallbacks2() {
        override fun onSignalCredentialState(status: Status, result: SignalCredentialStateResponse?) {
            // Same forwarding, for the source created in doSignalCredentialState.
            TaskUtils.setResultOrError(status, result, completionSource)
        }
    }
}
