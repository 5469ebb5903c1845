/*
 * Records the timing and outcome of one API call and reports it to the ApiManager as a
 * MethodInvocation. create decides up front whether telemetry applies. It checks the manager flag,
 * the root configuration and, for a BaseGmsClient, its per-connection configuration, and it
 * captures wall-clock and elapsed start times when timing is enabled. onComplete repeats these
 * checks when the Task finishes. It then derives status and connection result codes, computes the
 * duration and passes everything with the configured limits to sendTelemetry. Both paths use
 * getTelemetryConfig, which depends on the ApiManager2 retry count that create increments.
 */
package api.manager;

import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;

import play.services.api.TelemetryConfigManager;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

final class TelemetryReporter implements OnCompleteListener {

    private final long startTime;

    private final long startElapsed;

    private final ISignInService clientKey;

    private final int apiId;

    private final ApiManager manager;

    /**
     * The two trailing String arguments are not stored.
     */
    TelemetryReporter(ApiManager mgr, int apiId, ISignInService clientKey, long startTime, long startElapsed, String ignored1, String ignored2) {
        this.manager = mgr;
        this.apiId = apiId;
        this.clientKey = clientKey;
        this.startTime = startTime;
        this.startElapsed = startElapsed;
    }

    /**
     * Returns the client's connection configuration only if OoooO holds, apiId passes the include
     * or exclude filter, and the retry count is below the Oooo0oo limit; otherwise it returns
     * null.
     */
    private static ConnectionTelemetryConfiguration getTelemetryConfig(ApiManager2 apiManager2Arg, BaseGmsClient client, int apiId) {
        ConnectionTelemetryConfiguration cfg = client.Oooo00O();
        if (cfg == null || !cfg.OoooO()) {
            return null;
        }
        int[] methods = cfg.OoooO00();
        // When an include list is present it decides alone: apiId must be in it, and the exclude
        // list is not consulted.
        if (methods != null) {
            if (!ArrayUtils.contains(methods, apiId)) {
                return null;
            }
        } else {
            int[] excluded = cfg.OoooO0O();
            if (excluded != null && ArrayUtils.contains(excluded, apiId)) {
                return null;
            }
        }
        // Example: with an Oooo0oo limit of 3, retry counts 0 to 2 return the configuration and
        // counts of 3 or more return null.
        if (apiManager2Arg.getRetryCount() < cfg.Oooo0oo()) {
            return cfg;
        }
        return null;
    }

    static TelemetryReporter create(ApiManager manager, int apiId, ISignInService clientKey) {
        // A null return means no reporter is attached to this call.
        if (!manager.shouldReportTelemetry()) {
            return null;
        }
        TelemetryConfigManager instance = TelemetryConfigManager.getInstance();
        RootTelemetryConfiguration rootCfg = instance.getConfiguration();
        long startTime = 0;
        long startElapsed = 0;
        // Without a root configuration, timing stays enabled by default.
        boolean enabled = true;
        if (rootCfg != null) {
            if (!rootCfg.OoooO0O()) {
                return null;
            }
            enabled = rootCfg.OoooO();
            ApiManager2 apiManager2Arg = manager.getClient(clientKey);
            if (apiManager2Arg != null) {
                // A registered client that is not a BaseGmsClient turns telemetry off. An
                // unregistered key skips the per-connection checks.
                if (!(apiManager2Arg.getClientObject() instanceof BaseGmsClient)) {
                    return null;
                }
                BaseGmsClient client = (BaseGmsClient) apiManager2Arg.getClientObject();
                // The per-connection configuration is consulted only when Oooo0() holds and
                // OooO0o() does not.
                if (client.Oooo0() && !client.OooO0o()) {
                    ConnectionTelemetryConfiguration cfg = getTelemetryConfig(apiManager2Arg, client, apiId);
                    if (cfg == null) {
                        return null;
                    }
                    // Each accepted call raises the retry count, so repeated calls eventually
                    // reach the configuration's limit and stop being reported.
                    apiManager2Arg.incrementRetryCount();
                    enabled = cfg.OoooOO0();
                }
            }
        }
        // Zero start times mean timing is off; onComplete treats startTime > 0 as the sign that
        // timing is enabled.
        if (enabled) {
            startTime = System.currentTimeMillis();
        }
        if (enabled) {
            startElapsed = SystemClock.elapsedRealtime();
        }
        return new TelemetryReporter(manager, apiId, clientKey, startTime, startElapsed, null, null);

    }

    @Override
    public final void onComplete(Task task) {
        // The checks are repeated at completion; if the flag, the root configuration or the client
        // registration fails now, nothing is sent.
        if (!manager.shouldReportTelemetry()) {
            return;
        }
        TelemetryConfigManager instance = TelemetryConfigManager.getInstance();
        RootTelemetryConfiguration rootCfg = instance.getConfiguration();
        if (rootCfg != null && !rootCfg.OoooO0O()) {
            return;
        }
        ApiManager2 apiManager2Arg = manager.getClient(clientKey);
        if (apiManager2Arg == null || !(apiManager2Arg.getClientObject() instanceof BaseGmsClient)) {
            return;
        }
        BaseGmsClient client = (BaseGmsClient) apiManager2Arg.getClientObject();
        int clientVersion = client.OooOoO0();
        boolean enabled = startTime > 0;
        // Defaults of 100 and 5000 apply when there is no root configuration, and pingInterval
        // then stays 0.
        int maxMethods = 100;
        int resultMaxAge = 5000;
        int pingInterval = 0;
        if (rootCfg != null) {
            enabled &= rootCfg.OoooO();
            resultMaxAge = rootCfg.Oooo0oo();
            maxMethods = rootCfg.OoooO00();
            pingInterval = rootCfg.OoooOO0();
            if (client.Oooo0() && !client.OooO0o()) {
                ConnectionTelemetryConfiguration cfg = getTelemetryConfig(apiManager2Arg, client, apiId);
                if (cfg == null) {
                    return;
                }
                // The per-connection configuration overrides the enabled flag and maxMethods, but
                // not resultMaxAge or pingInterval.
                enabled = cfg.OoooOO0() && startTime > 0;
                maxMethods = cfg.Oooo0oo();
            }
        }
        ApiManager apiManager = manager;
        int statusCode = 0;
        int clientConnectionResult = -1;
        // Success gives status 0 and connection result 0. Cancellation gives 100 with -1. An
        // ApiException gives its Status's OoooO00 code and the nested ConnectionResult's code, or
        // -1 if that is absent. Any other exception gives 101 with -1.
        if (!task.isSuccessful()) {
            if (task.isCanceled()) {
                statusCode = 100;
            } else {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    Status status = ((ApiException) exception).OooO00o();
                    statusCode = status.OoooO00();
                    ConnectionResult connectionResult = status.Oooo0oo();
                    if (connectionResult == null) {
                        clientConnectionResult = -1;
                    } else {
                        clientConnectionResult = connectionResult.Oooo0oo();
                    }
                } else {
                    statusCode = 101;
                }
            }
        } else {
            clientConnectionResult = 0;
        }
        long invocationStart;
        long invocationEnd;
        int elapsedRealtime;
        // Example: a startElapsed of 1000 and a current elapsedRealtime of 1450 give 450 ms. When
        // timing is disabled, both times are 0 and the duration is -1.
        if (enabled) {
            invocationStart = startTime;
            invocationEnd = System.currentTimeMillis();
            elapsedRealtime = (int) (SystemClock.elapsedRealtime() - startElapsed);
        } else {
            invocationStart = 0L;
            invocationEnd = 0L;
            elapsedRealtime = -1;
        }

        // Both String fields of the invocation are passed as null.
        MethodInvocation invocation = new MethodInvocation(this.apiId, statusCode, clientConnectionResult, invocationStart, invocationEnd, null, null, clientVersion, elapsedRealtime);
        apiManager.sendTelemetry(invocation, pingInterval, resultMaxAge, maxMethods);

    }
}
