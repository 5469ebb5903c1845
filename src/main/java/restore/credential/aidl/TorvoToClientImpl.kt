package restore.credential.aidl

import android.content.Context
import android.os.Looper
import api.manager.ApiCallMethod
import api.manager.ConnectionCallbacks
import api.manager.ConnectionFailureListener
import api.manager.TaskUtils
import app.tasks.Task
import app.tasks.TaskCompletionSource
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import features.TrackerTask
import play.services.api.ClientSettings
import torvoto.api.TorvoToClient

/**
 * The client implementation of the restore credential API.
 *
 * Methods:
 * -- [.createTorvoTo]
 * -- [.getTorvoTo]
 * -- [.clearTorvoTo]
 */
public class TorvoToClientImpl(context: Context) : GoogleApi<Api.ApiOptions.NoOptions>(context, torvoToApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS), TorvoToClient {

    /**
     * All three methods share one pattern: doRead with a TrackerTask feature set and a distinct
     * precedence value (1693 to 1695), then a companion helper that bridges the service callback
     * to the TaskCompletionSource.
     */
    override fun getTorvoTo(request: GetRestoreCredentialRequest): Task<GetRestoreCredentialResponse> {
        return doRead(
            ApiCallMethod.newBuilder().features(TrackerTask.GET_CREDENTIAL_FEATURES).execute { client: TorvoToGmsClient?, tcs: TaskCompletionSource<GetRestoreCredentialResponse>? -> doGetTorvoTo(request, client, tcs) }
                .precedence(1695).build()
        )
    }

    /**
     * Clearing also goes through doRead. The Boolean result is whatever the service callback
     * reports.
     */
    override fun clearTorvoTo(request: ClearRestoreCredentialRequest): Task<Boolean> {
        return doRead(
            ApiCallMethod.newBuilder().features(TrackerTask.CLEAR_CREDENTIAL_FEATURES).execute { client: TorvoToGmsClient?, tcs: TaskCompletionSource<Boolean>? -> doClearTorvoTo(request, client, tcs) }
                .precedence(1694).build()
        )
    }

    override fun createTorvoTo(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse> {
        return doRead(
            ApiCallMethod.newBuilder().features(TrackerTask.CREATE_CREDENTIAL_FEATURES).execute { client: TorvoToGmsClient?, tcs: TaskCompletionSource<CreateRestoreCredentialResponse>? -> doCreateTorvoTo(request, client, tcs) }
                .precedence(1693).build()
        )
    }

    /**
     * Property initializers here run in declaration order. clientKey and clientBuilder must stay
     * above torvoToApi, or the Api would be built with null values.
     */
    public companion object {
        /**
         * The [Api.ClientKey] for this Api.
         */
        private val clientKey: Api.ClientKey<TorvoToGmsClient> = Api.ClientKey()
        private val clientBuilder: Api.AbstractClientBuilder<TorvoToGmsClient, Api.ApiOptions.NoOptions> = object : Api.AbstractClientBuilder<TorvoToGmsClient, Api.ApiOptions.NoOptions>() {
            // apiOptions is unused because this Api is typed with NoOptions.
            override fun buildClient(
                context: Context, looper: Looper, clientSettings: ClientSettings, apiOptions: Api.ApiOptions.NoOptions, connectionCallbacks: ConnectionCallbacks, connectionFailureListener: ConnectionFailureListener
            ): TorvoToGmsClient {
                return TorvoToGmsClient(context, looper, clientSettings, connectionCallbacks, connectionFailureListener)
            }
        }
        /**
         * A single Api instance in the companion, so every TorvoToClientImpl shares the
         * same key and builder.
         */
        private val torvoToApi = Api(
            "TorvoTo.API",
            clientBuilder, clientKey
        )

        /**
         * Performs the asynchronous call to [TorvoToService.getCredential] and provides a
         * callback to handle the completion.
         */
        private fun doGetTorvoTo(
            request: GetRestoreCredentialRequest,
            service: TorvoToGmsClient?,
            tcs: TaskCompletionSource<GetRestoreCredentialResponse>?
        ) {
            // The !! throws NullPointerException if no connected client is passed. tcs stays
            // nullable and goes straight to TaskUtils.
            service!!.OooOoo().getCredential(request, object : GetTorvoToCallback.Stub() {
                override fun onGetTorvoTo(status: Status, response: GetRestoreCredentialResponse) {
                    // Both status and response are handed over. TaskUtils.setResultOrError decides
                    // whether the task gets the result or an error.
                    TaskUtils.setResultOrError(status, response, tcs)
                }
            })
        }

        /**
         * Performs the asynchronous call to [TorvoToService.clearCredential] and provides a
         * callback to handle the completion.
         */
        private fun doClearTorvoTo(
            request: ClearRestoreCredentialRequest,
            service: TorvoToGmsClient?,
            tcs: TaskCompletionSource<Boolean>?
        ) {
            service!!.OooOoo().clearCredential(request, object : ClearTorvoToCallback.Stub() {
                override fun onClearTorvoTo(status: Status, response: Boolean) {
                    TaskUtils.setResultOrError(status, response, tcs)
                }
            })
        }

        /**
         * Performs the asynchronous call to [TorvoToService.createCredential] and provides a callback to
         * handle the completion.
         */
        private fun doCreateTorvoTo(
            cmd: CreateRestoreCredentialRequest,
            client: TorvoToGmsClient?,
            tcs: TaskCompletionSource<CreateRestoreCredentialResponse>?
        ) {
            // Same flow as the get and clear helpers. Only the parameter names cmd and client
            // differ.
            client!!.OooOoo().createCredential(cmd, object : CreateTorvoToCallback.Stub() {
                override fun onCreateTorvoTo(status: Status, response: CreateRestoreCredentialResponse) {
                    TaskUtils.setResultOrError(status, response, tcs)
                }
            })
        }
    }
}
