/*
 * Funnels API calls from many client modules onto one handler thread. Public entry points wrap
 * each request, error, sign-out or telemetry event in a numbered Message, and handleMessage
 * dispatches on that number to per-key ApiManager2 instances in clientsByKey. One process-wide
 * instance is created lazily under a static lock, and the same lock guards the active
 * connectionless client and its session keys. Each request carries the sign-out count from when it
 * was enqueued, so a later signOut makes it fail with signedOutStatus if its client reports
 * connected. Telemetry records are either logged at once or batched in pendingTelemetry and
 * flushed by a delayed message.
 */
package api.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.OooO00o_2;
import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.OooO0o_2;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.util.OooO_2;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import play.services.api.TelemetryConfigManager;
import play.services.api.ClientFactory;
import play.services.api.TelemetryLogger;
import play.services.api.ApkVersionChecker;

import base.CallbackHandler;

import app.tasks.TaskCompletionSource;

import collection.ApiKeySet;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public class ApiManager implements android.os.Handler.Callback {
    /**
     * Process-wide singleton, assigned only in getInstance while holding lock.
     */
    private static ApiManager instance;
    /**
     * Delivered in handleMessage case 4 to a request whose captured sign-out count no longer
     * matches the current one.
     */
    public static final Status signedOutStatus = new Status(4,
            "Sign-out occurred while this API call was in progress.");
    private static final Status signInRequiredStatus = new Status(4,
            "The user must be signed in to make this API call.");
    /**
     * Guards singleton creation, signOut, and every update of activeClient and sessionKeys; other
     * classes reach it through getLock.
     */
    private static final Object lock = new Object();
    /**
     * Delay before each per-key message 12. Case 1 resets it to 10000 ms or 300000 ms from its
     * Boolean payload, and case 6 sets 300000 ms when checkBackground(true) returns false.
     */
    private long retryDelayMs = 10000;
    /**
     * While true, shouldReportTelemetry returns false; pauseTelemetry sets it and message 19
     * clears it.
     */
    private boolean telemetryPaused = false;
    private final Context context;
    /**
     * Delivers every queued message back to handleMessage on the looper given to the constructor;
     * clientsByKey and the telemetry batch are changed only there.
     */
    @NotOnlyInitialized
    private final Handler handler;
    private final OooO00o_2 availability;
    private final ApkVersionChecker versionChecker;
    /**
     * Starts at 1; nextRequestId hands out each value once, even across threads.
     */
    private final AtomicInteger requestIdSequence = new AtomicInteger(1);

    /**
     * Incremented by each signOut; requests copy it into ApiRegistration so that requests made
     * before a sign-out can be told apart on dispatch.
     */
    private final AtomicInteger signOutCounter = new AtomicInteger(0);
    /**
     * Concurrency level 1 suits a map written only from the handler thread; getClient may still
     * read it from elsewhere.
     */
    private final Map<ApiKey, ApiManager2> clientsByKey =
            new ConcurrentHashMap<>(5, 0.75f, 1);

    /**
     * The current connectionless client; sessionKeys holds the API keys it has registered.
     */
    private ConnectionlessLifecycleCallback activeClient = null;
    private final Set sessionKeys = new ApiKeySet<>();
    /**
     * Keys of clients that were already connected when getOrCreateClient saw them; message 10
     * removes and stops those clients, then empties the set.
     */
    private final Set pendingRemovalKeys = new ApiKeySet<>();

    private TelemetryLogger telemetryLogger;
    /**
     * Batch built up by message 18 until message 17 or a mismatching record flushes it.
     */
    private TelemetryData pendingTelemetry;
    /**
     * Cleared once in the constructor when OooO_2.OooO00o(context) returns true; read through
     * isTelemetryAllowed.
     */
    private volatile boolean telemetryAllowed = true;

    private ApiManager(Context context, Looper looper, OooO00o_2 availability) {
        this.availability = availability;
        this.context = context;
        handler = new CallbackHandler(looper, this);
        this.versionChecker = new ApkVersionChecker(availability);
        if (OooO_2.OooO00o(context)) {
            this.telemetryAllowed = false;
        }

        // Message 6 runs after construction on the handler thread and registers the foreground
        // listener there.
        handler.sendMessage(handler.obtainMessage(6));
    }

    /**
     * Switching to a different client discards the previous client's keys. Calling again with the
     * same client only adds keys, so its set grows across calls.
     */
    public final void activateClient(ConnectionlessLifecycleCallback connectionlessClient) {
        synchronized (lock) {
            if (activeClient != connectionlessClient) {
                activeClient = connectionlessClient;
                sessionKeys.clear();
            }
            sessionKeys.addAll(connectionlessClient.getApiKeys());
        }
    }

    /**
     * Clears state only if the given client is still the active one, so a late deactivate after
     * another client took over does nothing.
     */
    final void deactivateClient(ConnectionlessLifecycleCallback connectionlessClient) {
        synchronized (lock) {
            if (activeClient == connectionlessClient) {
                activeClient = null;
                sessionKeys.clear();
            }
        }
    }

    @ResultIgnorabilityUnspecified
    final boolean resolveError(ConnectionResult connectionResult, int i) {
        return availability.OooOo0o(context, connectionResult, i);
    }

    /**
     * True only when telemetry is not paused, the root configuration is absent or its OoooO0O flag
     * is set, and the version check against 203400000 returns -1 or 0.
     */
    final boolean shouldReportTelemetry() {
        if (telemetryPaused) return false;

        RootTelemetryConfiguration cfg = TelemetryConfigManager.getInstance().getConfiguration();
        if (cfg != null && !cfg.OoooO0O()) {
            return false;
        } else {
            int minApkVersion = versionChecker.checkVersion(context, 203400000);
            return minApkVersion == -1 || minApkVersion == 0;
        }
    }

    public final int nextRequestId() {
        return requestIdSequence.getAndIncrement();
    }

    final ApiManager2 getClient(ApiKey key) {
        return clientsByKey.get(key);
    }

    /**
     * Wraps the callback holder with its timeout and the current sign-out count and posts it as
     * message 4. The client is looked up or created on the handler thread, not here.
     */
    public final void enqueueRequest(OooOO0_2 apiModule,
                                     int waitTimeout,
                                     com.google.android.gms.common.api.internal.OooO00o_2 callbackHolder) {
        ApiCallbackHolder wrapper =
                new ApiCallbackHolder(waitTimeout, callbackHolder);
        ApiRegistration reg = new ApiRegistration(
                wrapper,
                signOutCounter.get(),
                apiModule);
        Message msg = handler.obtainMessage(4, reg);
        handler.sendMessage(msg);
    }

    /**
     * Posts message 18, where the record is either logged at once or added to the current batch.
     */
    final void sendTelemetry(MethodInvocation method,
                             int taskType,
                             long dispatchTimeSec,
                             int pendingTasks) {
        InvocationRecord record = new InvocationRecord(method, taskType, dispatchTimeSec, pendingTasks);
        Message msg = handler.obtainMessage(18, record);
        handler.sendMessage(msg);
    }

    /**
     * A nonzero precedence attaches a telemetry completion listener to the task before the request
     * is posted as message 4 on the same path as enqueueRequest.
     */
    public final void enqueueStreamingRequest(OooOO0_2 apiComponent,
                                                    int taskType,
                                                    ApiCallMethod taskProvider,
                                                    TaskCompletionSource taskSource,
                                                    StatusExceptionFactory extra) {
        int k = taskProvider.getPrecedence();
        notifyPendingResult(taskSource, k, apiComponent);

        ServiceRequest wrapper =
                new ServiceRequest(taskType, taskProvider, taskSource, extra);
        ApiRegistration reg =
                new ApiRegistration(wrapper,
                        signOutCounter.get(),
                        apiComponent);
        Message msg = handler.obtainMessage(4, reg);
        handler.sendMessage(msg);
    }

    /**
     * If resolveError reports that it handled the failure, nothing more happens; otherwise message
     * 5 fails every queued call of the client with that id.
     */
    public final void onConnectionFailed(ConnectionResult connectionResult, int clientId) {
        if (!resolveError(connectionResult, clientId)) {
            Message msg =
                    handler.obtainMessage(5, clientId, 0, connectionResult);
            handler.sendMessage(msg);
        }
    }

    /**
     * Message 3 clears each client's stored connection result and reconnects it.
     */
    public final void resetClients() {
        Message msg = handler.obtainMessage(3);
        handler.sendMessage(msg);
    }

    /**
     * Message 7 creates and connects the client for this module if needed, without queuing any
     * call.
     */
    public final void registerClient(OooOO0_2 popAndConsumeEventsOperation) {
        Message msg = handler.obtainMessage(7, popAndConsumeEventsOperation);
        handler.sendMessage(msg);
    }

    /**
     * Created lazily on first use; it is called only from message handling, so it runs on the
     * handler thread.
     */
    private final TelemetryLogger getTelemetryLogger() {
        if (telemetryLogger == null) {
            telemetryLogger = ClientFactory.create(context);
        }
        return telemetryLogger;
    }

    /**
     * Does nothing before getInstance has run. The count rises before message 10 jumps the queue,
     * so requests already queued still carry the old count and are rejected on dispatch if their
     * client is connected.
     */
    public static void signOut() {
        synchronized (lock) {
            ApiManager googleApiManager = instance;
            if (googleApiManager != null) {
                googleApiManager.signOutCounter.incrementAndGet();
                Handler handler = googleApiManager.handler;
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }

    static boolean isTelemetryAllowed(ApiManager manager) {
        return manager.telemetryAllowed;
    }

    /**
     * The message carries the API name and the ConnectionResult's string form.
     */
    private static Status buildUnavailableStatus(ApiKey apiKey, ConnectionResult connectionResult) {
        return new Status(connectionResult,
                "API: " + apiKey.getApiName() + " is not available on this device. Connection failed with: " + connectionResult);
    }

    static Context getContext(ApiManager manager) {
        return manager.context;
    }

    static long getRetryDelayMs(ApiManager manager) {
        return manager.retryDelayMs;
    }

    static Handler getHandler(ApiManager manager) {
        return manager.handler;
    }

    static OooO00o_2 getAvailability(ApiManager manager) {
        return manager.availability;
    }

    static Status createUnavailableStatus(ApiKey apiKey, ConnectionResult connectionResult) {
        return buildUnavailableStatus(apiKey, connectionResult);
    }

    static Status getSignInRequiredStatus() {
        return signInRequiredStatus;
    }

    static ConnectionlessLifecycleCallback getActiveClient(ApiManager manager) {
        return manager.activeClient;
    }

    static Map getClientsByKey(ApiManager manager) {
        return manager.clientsByKey;
    }

    /**
     * Keeps the application context rather than the given one, so the singleton does not pin an
     * Activity; the looper comes from OooO0o_2.OooO0OO().
     */
    @ResultIgnorabilityUnspecified
    public static ApiManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                Looper looper = OooO0o_2.OooO0OO().getLooper();
                instance = new ApiManager(context.getApplicationContext(), looper, OooO00o_2.OooOOO0());
            }

            return instance;
        }
    }

    static ApkVersionChecker getVersionChecker(ApiManager manager) {
        return manager.versionChecker;
    }

    static Object getLock() {
        return lock;
    }

    // The flag argument is not consulted; telemetry is always paused.
    static void pauseTelemetry(ApiManager manager, boolean paused) {
        manager.telemetryPaused = true;
    }

    static Set getSessionKeys(ApiManager manager) {
        return manager.sessionKeys;
    }

    /**
     * Runs on the handler's looper and switches on message.what; only unknown ids are logged and
     * return false.
     */
    @Override
    public final boolean handleMessage(Message message) {
        long delayMs = 300000;
        ApiManager2 client = null;
        switch (message.what) {
            case 1:
                // True selects 10000 ms and false the 300000 ms default; for example, false
                // schedules each key's message 12 after 300000 ms.
                retryDelayMs = ((Boolean) message.obj).booleanValue() ? 10000 : delayMs;
                // Removes previously scheduled per-key messages, so rescheduling replaces them
                // rather than adding to them.
                handler.removeMessages(12);

                for (ApiKey key : clientsByKey.keySet()) {
                    Handler handler = this.handler;
                    Message msg = handler.obtainMessage(12, key);
                    handler.sendMessageDelayed(msg, retryDelayMs);
                }
                break;
            case 2: {
                // Each key gets a result. A connected client gives ConnectionResult.OooOO0O plus
                // its client's OooO0oO value, and a client with a stored result gives that result.
                // Any other client gets the tracker as a listener and a connect call. A key with
                // no client gets ConnectionResult(13), and iteration stops there.
                PendingResultTracker connectionInfo = (PendingResultTracker) message.obj;
                Iterator it = connectionInfo.keys().iterator();

                while (true) {
                    if (!it.hasNext()) break;

                    ApiKey key = (ApiKey) it.next();
                    ApiManager2 googleApiManager22 = clientsByKey.get(key);
                    if (googleApiManager22 == null) {
                        connectionInfo.onResult(key, new ConnectionResult(13), null);
                        break;
                    }

                    if (googleApiManager22.isClientConnected()) {
                        connectionInfo.onResult(key, ConnectionResult.OooOO0O, googleApiManager22.getClientObject().OooO0oO());
                    } else {
                        ConnectionResult connectionResult = googleApiManager22.getConnectionResult();
                        if (connectionResult != null) {
                            connectionInfo.onResult(key, connectionResult, null);
                        } else {
                            googleApiManager22.addListener(connectionInfo);
                            googleApiManager22.connect();
                        }
                    }
                }
                break;
            }
            case 3:
                Iterator it = clientsByKey.values().iterator();

                while (it.hasNext()) {
                    ApiManager2 googleApiManager22 = (ApiManager2) it.next();
                    googleApiManager22.clearConnectionResult();
                    googleApiManager22.connect();
                }

                break;
            // Messages 4, 8 and 13 are handled alike; the methods in this class send only 4.
            case 4:
            case 8:
            case 13: {
                ApiRegistration reg = (ApiRegistration) message.obj;
                ApiKey key = reg.api.OooOo0();
                ApiManager2 manager = clientsByKey.get(key);
                if (manager == null) {
                    manager = getOrCreateClient(reg.api);
                }

                // Example: a request enqueued at count 0 whose dispatch sees count 1 after
                // signOut, on a connected client, fails with signedOutStatus and stops all the
                // client's work. Otherwise the request joins the client's queue.
                if (manager.isConnected() && signOutCounter.get() != reg.clientId) {
                    reg.apiClient.onFailure(signedOutStatus);
                    manager.stopAll();
                } else {
                    manager.enqueue(reg.apiClient);
                }
                break;
            }
            case 5:
                int clientId = message.arg1;
                ConnectionResult connectionResult = (ConnectionResult) message.obj;

                // Linear scan by client id; the first match wins.
                for (ApiManager2 googleApiManager22 : clientsByKey.values()) {
                    if (googleApiManager22.getClientId() == clientId) {
                        client = googleApiManager22;
                        break;
                    }
                }

                if (client != null) {
                    // Code 13 yields status 17, carrying the error string and the result's OoooO00
                    // text. Any other code fails the calls with the unavailable status built from
                    // the client's key.
                    if (connectionResult.Oooo0oo() == 13) {
                        OooO00o_2 googleApiAvailability = availability;
                        int errorCode = connectionResult.Oooo0oo();
                        String errorString = googleApiAvailability.OooO0Oo(errorCode);
                        String resolution = connectionResult.OoooO00();
                        Status status = new Status(17, "Error resolution was canceled by the user, original error message: " + errorString + ": " + resolution);
                        ApiManager2.failAllWithStatus(client, status);
                    } else {
                        ApiManager2.failAllWithStatus(client, buildUnavailableStatus(ApiManager2.getApiKey(client), connectionResult));
                    }
                } else {
                    Log.wtf("GoogleApiManager", "Could not find API instance " + clientId + " while trying to fail enqueued calls.", new Exception());
                }
                break;
            case 6:
                // Tracking is registered only when the application context is an Application;
                // otherwise retryDelayMs keeps its initial 10000 ms.
                if (context.getApplicationContext() instanceof Application) {
                    Application app = (Application) context.getApplicationContext();
                    ForegroundTracker.register(app);
                    ForegroundTracker.getInstance().addListener(new ForegroundForwarder(this));
                    // checkBackground(true) returning false switches to the 300000 ms delay.
                    if (!ForegroundTracker.getInstance().checkBackground(true)) {
                        retryDelayMs = 300000;
                    }
                }
                break;
            case 7: {
                OooOO0_2 googleApi = (OooOO0_2) message.obj;
                getOrCreateClient(googleApi);
                break;
            }
            case 9:
                if (clientsByKey.containsKey(message.obj)) {
                    clientsByKey.get(message.obj).resumeConnection();
                }
                break;
            case 10:
                // Each removed client is stopped; the set is cleared afterwards, so each key is
                // handled by only one sign-out.
                for (ApiKey key : (Set<ApiKey>) pendingRemovalKeys) {
                    ApiManager2 googleApiManager = clientsByKey.remove(key);
                    if (googleApiManager != null) {
                        googleApiManager.stopAll();
                    }
                }

                pendingRemovalKeys.clear();
                break;
            case 11:
                if (clientsByKey.containsKey(message.obj)) {
                    clientsByKey.get(message.obj).timeoutResume();
                }
                break;
            case 12:
                if (clientsByKey.containsKey(message.obj)) {
                    clientsByKey.get(message.obj).isTimedOut();
                }
                break;
            case 14: {
                ApiKeyListenerPair connectionStatus = (ApiKeyListenerPair) message.obj;
                ApiKey connectionStatusKey = connectionStatus.getApiKey();
                // Completes the task with false when no client exists for the key, and otherwise
                // with checkTimeout(client, false).
                if (!clientsByKey.containsKey(connectionStatusKey)) {
                    connectionStatus.getTaskSource().setResult(false);
                } else {
                    boolean connected =
                            ApiManager2
                                    .checkTimeout(clientsByKey.get(connectionStatusKey), false);
                    connectionStatus.getTaskSource().setResult(connected);
                }

                break;
            }
            case 15: {
                FeatureKey unsupportedFeatureManager18 = (FeatureKey) message.obj;
                // Feature messages for a key without a client are dropped; message 16 follows the
                // same rule.
                if (clientsByKey.containsKey(FeatureKey.getKey(unsupportedFeatureManager18))) {
                    ApiManager2.retryFeatureCheck(
                                    clientsByKey.get(FeatureKey.getKey(unsupportedFeatureManager18)),
                                    unsupportedFeatureManager18);
                    break;
                }
                break;
            }
            case 16: {
                FeatureKey unsupportedFeatureManager = (FeatureKey) message.obj;
                if (clientsByKey.containsKey(FeatureKey.getKey(unsupportedFeatureManager))) {
                    ApiManager2.handleFeatureUnavailable(
                                    clientsByKey.get(FeatureKey.getKey(unsupportedFeatureManager)),
                                    unsupportedFeatureManager);
                    break;
                }
                break;
            }
            case 17:
                // The delayed flush scheduled when a batch is started.
                flushTelemetry();
                break;
            case 18:
                InvocationRecord record = (InvocationRecord) message.obj;
                // A zero timestamp means no batching, so the single invocation is logged at once.
                // Otherwise timestamp is the delay before the batch flushes, and elapsedMillis
                // caps how many invocations one batch holds.
                if (record.timestamp == 0) {
                    TelemetryData data =
                            new TelemetryData(
                                    record.statusCode,
                                    Arrays.asList(record.invocation));
                    getTelemetryLogger().log(data);
                    break;
                } else {
                    if (pendingTelemetry != null) {
                        List methodInvocations = pendingTelemetry.OoooO00();
                        // A different statusCode, or a batch already holding elapsedMillis
                        // entries, flushes and cancels the pending timer. For example, with
                        // elapsedMillis 3 and three stored invocations, the fourth record starts a
                        // new batch.
                        if (pendingTelemetry.Oooo0oo() != record.statusCode || (methodInvocations != null && methodInvocations.size() >= record.elapsedMillis)) {
                            handler.removeMessages(17);
                            flushTelemetry();
                        } else {
                            pendingTelemetry.OoooO0O(record.invocation);
                        }
                    }

                    // The batch is null here on first use or right after a flush, so the record
                    // opens a fresh batch and schedules its flush after record.timestamp ms.
                    if (pendingTelemetry == null) {
                        ArrayList methodInvocation = new ArrayList();
                        methodInvocation.add(record.invocation);
                        pendingTelemetry =
                                new TelemetryData(
                                        record.statusCode,
                                        methodInvocation);
                        Handler temp = handler;
                        Message temp1 = handler.obtainMessage(17);
                        temp.sendMessageDelayed(temp1, record.timestamp);
                    }
                }
                break;
            case 19:
                telemetryPaused = false;
                break;
            default:
                Log.w("GoogleApiManager", "Unknown message id: " + message.what);
                return false;
        }

        return true;
    }

    /**
     * A zero status skips reporting. Otherwise the listener from TelemetryReporter.create, if any,
     * runs through handler::post when the task completes.
     */
    private final void notifyPendingResult(
            TaskCompletionSource taskSource,
            int status,
            OooOO0_2 api) {
        if (status != 0) {
            TelemetryReporter report =
                    TelemetryReporter.create(this, status, api.OooOo0());
            if (report != null) {
                taskSource.getTask().addOnCompleteListener(handler::post, report);
            }
        }
    }

    /**
     * The batch is logged when its Oooo0oo value is positive or shouldReportTelemetry allows it;
     * either way it is dropped afterwards.
     */
    private final void flushTelemetry() {
        if (pendingTelemetry != null) {
            if (pendingTelemetry.Oooo0oo() > 0 || shouldReportTelemetry()) {
                TelemetryLogger client = getTelemetryLogger();
                client.log(pendingTelemetry);
            }

            pendingTelemetry = null;
        }
    }

    /**
     * Stores a new client under the module's key on first use. A client already connected here has
     * its key marked for teardown on the next sign-out, and connect is called every time, even for
     * existing clients.
     */
    @ResultIgnorabilityUnspecified
    private final api.manager.ApiManager2 getOrCreateClient(OooOO0_2 api) {
        ApiKey apiKey = api.OooOo0();
        ApiManager2 client = (ApiManager2) this.clientsByKey.get(apiKey);
        if (client == null) {
            client = new ApiManager2(this, api);
            this.clientsByKey.put(apiKey, client);
        }

        if (client.isConnected()) {
            this.pendingRemovalKeys.add(apiKey);
        }

        client.connect();
        return client;
    }
}
