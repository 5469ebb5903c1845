/*
 * Manages one API client on the owner's handler thread: calls wait in pendingCalls until
 * client.OooOO0() allows them to run, and they are then run, parked or failed depending on the
 * ConnectionResult that arrives. Connection callbacks that may come from other threads are
 * reposted onto the handler looper, and many public methods assert they already run there.
 * Feature-gated calls are checked against the client's advertised features; a missing feature
 * either fails the call or parks it under a FeatureKey with delayed handler messages 15 and 16. A
 * resuming flag gates resumeConnection, timeoutResume and retryFeatureCheck; cancelResumeMessages
 * clears it together with messages 9 and 11.
 */
package api.manager;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooOO0O_2;
import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.common.api.Oooo0_2;
import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import play.services.api.Preconditions;

import telemetry.MouseSensitivityEvent;

import app.tasks.TaskCompletionSource;

import collection.SizedMap;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Registered as the client's connection callbacks in the constructor, so OooO, OooO0oO and OooOO0
 * are the entry points for connection events.
 */
public final class ApiManager2 implements OooOO0O_2.OooO00o_2, OooOO0O_2.OooO0O0_2 {
    /**
     * FIFO of TaskApiCall objects still waiting to run; drainQueue, failPendingCalls and
     * handleFeatureUnavailable remove entries from it.
     */
    private final Queue pendingCalls;
    private final ApiKey apiKey;
    @NotOnlyInitialized
    private final OooO00o_2.OooOO0_2 client;
    final ApiManager owner;
    private final int clientId;
    /**
     * Told about suspensions and cancelled by stopAll; while hasPending() is true,
     * checkConnectionTimeout keeps the connection open.
     */
    private final PendingResultRegistry connectionTimer;
    /**
     * FeatureKeys whose calls are parked; an entry lives from the first miss in tryExecuteCall
     * until handleFeatureUnavailable removes it.
     */
    private final List featureCheckKeys;
    /**
     * Each listener is told of the next result once, then the set is cleared.
     */
    private final Set pendingListeners;
    /**
     * Holds a failure only when it arrived while no calls were queued, so a later enqueue can
     * replay it instead of reconnecting.
     */
    private ConnectionResult connectionResult;
    private final Map clientRecords;
    private int retryCount;
    private final SignInClient signInClient;
    /**
     * True between a suspension (or result code 18) and either a reconnect or a resume timeout.
     */
    private boolean resuming;

    public ApiManager2(ApiManager manager, OooOO0_2 factory) {
        this.owner = manager;
        this.pendingCalls = new LinkedList();
        this.pendingListeners = new HashSet();
        this.clientRecords = new HashMap();
        this.featureCheckKeys = new ArrayList();
        this.connectionResult = null;
        this.retryCount = 0;
        // The client is built on the handler's looper with this object as its callbacks, so
        // connection events come back to OooO, OooO0oO and OooOO0.
        OooO00o_2.OooOO0_2 c = factory.OooOoO(ApiManager.getHandler(manager).getLooper(), this);
        this.client = c;
        this.apiKey = factory.OooOo0();
        this.connectionTimer = new PendingResultRegistry();
        this.clientId = factory.OooOoO0();
        // signInClient exists only when OooOOOO() was true at construction; connect relies on this
        // before calling it.
        if (c.OooOOOO()) {
            this.signInClient = factory.OooOoOO(ApiManager.getContext(manager), ApiManager.getHandler(manager));
        } else {
            this.signInClient = null;
        }
    }

    /**
     * Returns the first required feature whose name is missing from the client's list or whose
     * version is lower; null means the call may run.
     */
    private final Feature findMissingFeature(Feature[] requiredFeatures) {
        if (requiredFeatures != null && requiredFeatures.length != 0) {
            Feature[] availableFeatures = this.client.OooOOO0();
            if (availableFeatures == null) {
                availableFeatures = new Feature[0];
            }

            // Name-to-version lookup built from the client's features, keyed by Oooo0oo() with
            // OoooO00() as the value.
            Map versions = new SizedMap<>(availableFeatures.length);

            for(int i = 0; i < availableFeatures.length; ++i) {
                versions.put(availableFeatures[i].Oooo0oo(), availableFeatures[i].OoooO00());
            }

            int count = requiredFeatures.length;

            for(int i = 0; i < count; ++i) {
                Feature feature = requiredFeatures[i];
                Long version = (Long)versions.get(feature.Oooo0oo());
                // Example: the client offers a feature at version 3 and the call requires it at 5;
                // 3 < 5, so that feature is returned.
                if (version == null || version < feature.OoooO00()) {
                    return feature;
                }
            }
        }

        return null;
    }

    private final void notifyListenersOfResult(ConnectionResult result) {
        for(Iterator iterator = ((Iterable)this.pendingListeners).iterator(); iterator.hasNext(); ) {
            PendingResultTracker listener = (PendingResultTracker)iterator.next();
            String packageName = null;
            // The package name is fetched only for the OooOO0O result and passed as null for any
            // other result.
            if (play.services.api.ObjectHelper.objectsEqual(result, ConnectionResult.OooOO0O)) {
                packageName = this.client.OooO0oO();
            }

            listener.onResult(this.apiKey, result, packageName);
        }

        // Clearing after the loop means a listener has to be re-added with addListener to hear
        // about a later result.
        this.pendingListeners.clear();
    }

    private final void failPendingCalls(Status status, Exception exception, boolean onlyMatchingType) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));

        // Exactly one of status or exception must be given; both null or both set throws.
        if ((status == null) == (exception == null)) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }

        Iterator iterator = this.pendingCalls.iterator();

        while(true) {
            TaskApiCall call;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                call = (TaskApiCall)iterator.next();
            } while(onlyMatchingType && call.featureKey != 2);

            if (status != null) {
                call.onStatus(status);
            } else {
                call.onException(exception);
            }

            // Removing through the iterator keeps the queue consistent while it is walked.
            iterator.remove();
        }
    }

    private final void failAllCalls(Status status) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        this.failPendingCalls(status, (Exception)null, false);
    }

    private final void drainQueue() {
        // Iterates over a copy so that calls can be removed from pendingCalls inside the loop.
        ArrayList calls = new ArrayList((Collection)this.pendingCalls);
        int size = calls.size();

        for(int i = 0; i < size; ++i) {
            TaskApiCall call = (TaskApiCall)calls.get(i);
            // Checked before every call, so if client.OooOO0() becomes false mid-drain the
            // remaining calls stay queued.
            if (!this.client.OooOO0()) {
                return;
            }

            // Calls parked by a missing feature return false and keep their place in the queue.
            if (this.tryExecuteCall(call)) {
                this.pendingCalls.remove(call);
            }
        }

    }

    private final void handleConnected() {
        // Drops any stored failure, tells listeners of success and stops pending resume messages
        // before queued calls run.
        this.clearConnectionResult();
        this.notifyListenersOfResult(ConnectionResult.OooOO0O);
        this.cancelResumeMessages();
        Iterator iterator = ((Iterable)this.clientRecords.values()).iterator();
        if (iterator.hasNext()) {
            TaskHolder holder = (TaskHolder)iterator.next();
            throw null;
        } else {
            this.drainQueue();
            this.scheduleHeartbeat();
        }
    }

    private final void handleConnectionSuspended(int cause) {
        this.clearConnectionResult();
        // Marks the manager as resuming so resumeConnection and timeoutResume act and
        // retryFeatureCheck waits.
        this.resuming = true;
        String disconnectMessage = this.client.OooOOO();
        this.connectionTimer.onDisconnected(cause, disconnectMessage);
        // Schedules message 9 after 5 s and message 11 after 120 s, both keyed by apiKey so
        // cancelResumeMessages can remove them.
        ApiManager.getHandler(this.owner).sendMessageDelayed(Message.obtain(ApiManager.getHandler(this.owner), 9, this.apiKey), 5000L);
        ApiManager.getHandler(this.owner).sendMessageDelayed(Message.obtain(ApiManager.getHandler(this.owner), 11, this.apiKey), 120000L);
        ApiManager.getVersionChecker(this.owner).reset();
        Iterator iterator = ((Iterable)this.clientRecords.values()).iterator();

        while(iterator.hasNext()) {
            TaskHolder holder = (TaskHolder)iterator.next();
            // Runs the task held by each client record after the suspension has been recorded.
            holder.task.run();
        }

    }

    private final void executeCall(TaskApiCall call) {
        // The listener is registered before doExecute so it is in place whatever the call does.
        call.notifyListener(this.connectionTimer, this.isConnected());

        try {
            call.doExecute(this);
        } catch (DeadObjectException e) {
            // A DeadObjectException is handled as suspension cause 1, then the client is
            // disconnected with a message.
            this.OooO0oO(1);
            this.client.OooO0Oo("DeadObjectException thrown while running ApiCallRunner.");
        }

    }

    private final void scheduleHeartbeat() {
        // Removing first keeps at most one message 12 for this apiKey pending, so each call
        // restarts the delay from getReconnectDelayMs.
        ApiManager.getHandler(this.owner).removeMessages(12, this.apiKey);
        ApiManager.getHandler(this.owner).sendMessageDelayed(ApiManager.getHandler(this.owner).obtainMessage(12, this.apiKey), ApiManager.getReconnectDelayMs(this.owner));
    }

    private final void cancelResumeMessages() {
        // Does nothing unless resuming, so it is cheap to call on every successful connect.
        if (this.resuming) {
            ApiManager.getHandler(this.owner).removeMessages(11, this.apiKey);
            ApiManager.getHandler(this.owner).removeMessages(9, this.apiKey);
            this.resuming = false;
        }

    }

    /**
     * True means the call is finished with (run or failed) and can leave the queue; false means it
     * stays parked until its feature check resolves.
     */
    private final boolean tryExecuteCall(TaskApiCall call) {
        if (!(call instanceof FeatureGate)) {
            this.executeCall(call);
            return true;
        }

        FeatureGate featureGate = (FeatureGate)call;
        Feature missingFeature = this.findMissingFeature(featureGate.getRequiredFeatures(this));
        if (missingFeature == null) {
            this.executeCall(call);
            return true;
        }

        Log.w("GoogleApiManager",
                this.client.getClass().getName() + " could not execute call because it requires feature ("
                + missingFeature.Oooo0oo() + ", " + missingFeature.OoooO00() + ").");
        // Parking needs both telemetry permission and isSupported; otherwise the call fails at
        // once with Oooo0_2 naming the feature.
        if (ApiManager.isTelemetryAllowed(this.owner) && featureGate.isSupported(this)) {
            FeatureKey key = new FeatureKey(this.apiKey, missingFeature, null);
            int index = this.featureCheckKeys.indexOf(key);
            // A repeat miss for the same key only restarts message 15's 5 s delay; message 16 and
            // error reporting stay as set up by the first miss.
            if (index >= 0) {
                FeatureKey existingKey = (FeatureKey)this.featureCheckKeys.get(index);
                ApiManager.getHandler(this.owner).removeMessages(15, existingKey);
                ApiManager.getHandler(this.owner).sendMessageDelayed(Message.obtain(ApiManager.getHandler(this.owner), 15, existingKey), 5000L);
            } else {
                this.featureCheckKeys.add(key);
                ApiManager.getHandler(this.owner).sendMessageDelayed(Message.obtain(ApiManager.getHandler(this.owner), 15, key), 5000L);
                ApiManager.getHandler(this.owner).sendMessageDelayed(Message.obtain(ApiManager.getHandler(this.owner), 16, key), 120000L);
                // The first miss for a key reports a ConnectionResult with code 2, to the active
                // client if tryForwardToOwner accepts it, otherwise through resolveError.
                ConnectionResult result = new ConnectionResult(2, null);
                if (!this.tryForwardToOwner(result)) {
                    this.owner.resolveError(result, this.clientId);
                }
            }

            return false;
        }

        featureGate.onException(new Oooo0_2(missingFeature));
        return true;
    }

    /**
     * Returns true only after disconnecting the client, which happens when OooOO0() is true, no
     * client records exist and connectionTimer has nothing pending; with pending work it
     * optionally reschedules message 12.
     */
    private final boolean checkConnectionTimeout(boolean reschedule) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        if (this.client.OooOO0() && this.clientRecords.isEmpty()) {
            if (this.connectionTimer.hasPending()) {
                if (reschedule) {
                    this.scheduleHeartbeat();
                }

                return false;
            } else {
                this.client.OooO0Oo("Timing out service connection.");
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Under the shared lock, forwards the failure only when an active client exists and this
     * apiKey is in the session keys; false tells the caller to handle it another way.
     */
    private final boolean tryForwardToOwner(ConnectionResult result) {
        synchronized (ApiManager.getLock()) {
            ApiManager manager = this.owner;
            if (ApiManager.getActiveClient(manager) == null || !ApiManager.getSessionKeys(manager).contains(this.apiKey)) {
                return false;
            }

            ApiManager.getActiveClient(this.owner).reportFailure(result, this.clientId);
        }

        return true;
    }

    /**
     * Static accessors like this let ApiManager and the runnables reach private state and methods.
     */
    static ApiKey getApiKey(ApiManager2 manager) {
        return manager.apiKey;
    }

    static OooO00o_2.OooOO0_2 getClient(ApiManager2 manager) {
        return manager.client;
    }

    static void failAllWithStatus(ApiManager2 manager, Status status) {
        manager.failAllCalls(status);
    }

    static void handleConnectedFromOwner(ApiManager2 manager) {
        manager.handleConnected();
    }

    /**
     * Acts only if the key is still parked and no resume is in progress, then either connects or
     * drains the queue.
     */
    static void retryFeatureCheck(ApiManager2 manager, FeatureKey key) {
        if (manager.featureCheckKeys.contains(key)) {
            if (!manager.resuming) {
                if (!manager.client.OooOO0()) {
                    manager.connect();
                } else {
                    manager.drainQueue();
                }
            }
        }
    }

    static void handleSuspended(ApiManager2 manager, int cause) {
        manager.handleConnectionSuspended(cause);
    }

    static void handleFeatureUnavailable(ApiManager2 manager, FeatureKey key) {
        // Runs only when the key was still tracked, so a second delivery for the same key does
        // nothing.
        if (manager.featureCheckKeys.remove(key)) {
            ApiManager.getHandler(manager.owner).removeMessages(15, key);
            ApiManager.getHandler(manager.owner).removeMessages(16, key);
            Feature feature = FeatureKey.getFeature(key);
            Collection pendingCalls = manager.pendingCalls;
            // Matching calls are collected first and failed afterwards, so the queue is not
            // changed while its iterator is in use.
            List runnables = new ArrayList(pendingCalls.size());
            Iterator iterator = manager.pendingCalls.iterator();

            while(iterator.hasNext()) {
                TaskApiCall call = (TaskApiCall) iterator.next();
                if (!(call instanceof FeatureGate)) {
                    continue;
                }

                FeatureGate featureGate = (FeatureGate) call;
                Feature[] features = featureGate.getRequiredFeatures(manager);
                // A call matches when its required features include the unavailable one according
                // to OooO0O0.
                if (features == null || !com.google.android.gms.common.util.OooO00o_2.OooO0O0(features, feature)) {
                    continue;
                }

                runnables.add(call);
            }

            int size = runnables.size();
            for (int i = 0; i < size; i++) {
                TaskApiCall call = (TaskApiCall) runnables.get(i);
                manager.pendingCalls.remove(call);
                // Each matching call fails with Oooo0_2 naming the feature; calls that do not need
                // it stay queued.
                call.onException(new Oooo0_2(feature));
            }
        }

    }

    static boolean checkTimeout(ApiManager2 manager, boolean b) {
        // Checks the timeout without rescheduling message 12.
        return manager.checkConnectionTimeout(false);
    }

    static boolean isResuming(ApiManager2 manager) {
        return manager.resuming;
    }

    @Override
    public final void OooO(ConnectionResult result) {
        this.handleConnectionResult(result, (Exception)null);
    }

    public final boolean isConnected() {
        return this.client.OooOOOO();
    }

    @ResultIgnorabilityUnspecified
    public final boolean isTimedOut() {
        return this.checkConnectionTimeout(true);
    }

    @Override
    public final void OooO0oO(int cause) {
        // Runs at once on the handler looper; from any other thread the cause is posted there
        // inside a DelayedCallTask.
        if (Looper.myLooper() == ApiManager.getHandler(this.owner).getLooper()) {
            this.handleConnectionSuspended(cause);
        } else {
            ApiManager.getHandler(this.owner).post(new DelayedCallTask(this, cause));
        }

    }

    @Override
    public final void OooOO0(Bundle bundle) {
        // Same thread rule as OooO0oO: handleConnected runs directly on the looper, otherwise a
        // ClientDisconnectRunnable is posted.
        if (Looper.myLooper() == ApiManager.getHandler(this.owner).getLooper()) {
            this.handleConnected();
        } else {
            ApiManager.getHandler(this.owner).post(new ClientDisconnectRunnable(this));
        }

    }

    public final int getClientId() {
        return this.clientId;
    }

    public final ConnectionResult getConnectionResult() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        return this.connectionResult;
    }

    final int getRetryCount() {
        return this.retryCount;
    }

    public final OooO00o_2.OooOO0_2 getClientObject() {
        return this.client;
    }

    public final Map getClientRecords() {
        return this.clientRecords;
    }

    public final void clearConnectionResult() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        this.connectionResult = null;
    }

    public final void handleConnectionResult(ConnectionResult result, Exception exception) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        // Any sign-in connection is dropped before the result is processed.
        if (this.signInClient != null) {
            this.signInClient.disconnect();
        }

        this.clearConnectionResult();
        ApiManager.getVersionChecker(this.owner).reset();
        this.notifyListenersOfResult(result);
        // For MouseSensitivityEvent clients, any code other than 24 pauses telemetry and schedules
        // message 19 after 300000 ms (5 min).
        if (this.client instanceof MouseSensitivityEvent && result.Oooo0oo() != 24) {
            ApiManager.pauseTelemetry(this.owner, true);
            ApiManager.getHandler(this.owner).sendMessageDelayed(ApiManager.getHandler(this.owner).obtainMessage(19), 300000L);
        }

        // Cases are tried in order: code 4, then an empty queue (result stored), then an
        // exception, then no telemetry, then the partial-fail and retry path.
        if (result.Oooo0oo() == 4) {
            this.failAllCalls(ApiManager.getSignInRequiredStatus());
        } else if (this.pendingCalls.isEmpty()) {
            this.connectionResult = result;
        } else if (exception != null) {
            Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
            this.failPendingCalls((Status)null, exception, false);
        } else if (!ApiManager.isTelemetryAllowed(this.owner)) {
            this.failAllCalls(ApiManager.getUnavailableStatus(this.apiKey, result));
        } else {
            // First fails only calls whose featureKey is 2; the rest go on if the result cannot be
            // forwarded or resolved.
            this.failPendingCalls(ApiManager.getUnavailableStatus(this.apiKey, result), (Exception)null, true);
            if (!this.pendingCalls.isEmpty() && !this.tryForwardToOwner(result) && !this.owner.resolveError(result, this.clientId)) {
                // Example: code 18 with calls still queued and neither tryForwardToOwner nor
                // resolveError accepting it sets resuming, so message 9 is sent in 5 s instead of
                // failing the calls.
                if (result.Oooo0oo() == 18) {
                    this.resuming = true;
                }

                if (this.resuming) {
                    ApiManager.getHandler(this.owner).sendMessageDelayed(Message.obtain(ApiManager.getHandler(this.owner), 9, this.apiKey), 5000L);
                } else {
                    this.failAllCalls(ApiManager.getUnavailableStatus(this.apiKey, result));
                }

            }
        }
    }

    public final void connect() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        // Nothing happens if OooOO0() or OooO0o() already returns true.
        if (!this.client.OooOO0()) {
            if (!this.client.OooO0o()) {
                try {
                    ApiManager manager = this.owner;
                    int availability = ApiManager.getVersionChecker(manager).checkAvailability(ApiManager.getContext(manager), this.client);
                    // A non-zero availability code becomes the ConnectionResult and stops the
                    // connect attempt.
                    if (availability != 0) {
                        ConnectionResult result = new ConnectionResult(availability, null);
                        Log.w("GoogleApiManager",
                                "The service for " + this.client.getClass().getName() + " is not available: "
                                + result.toString());
                        this.handleConnectionResult(result, (Exception)null);
                        return;
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException from the availability check becomes code 10 with
                    // the exception attached, which fails queued calls with that exception.
                    this.handleConnectionResult(new ConnectionResult(10), e);
                    return;
                }

                ClientCallbacks callbacks = new ClientCallbacks(this.owner, this.client, this.apiKey);
                // The sign-in client is connected before the main client; checkNotNull holds
                // because the constructor created it under the same OooOOOO() condition.
                if (this.client.OooOOOO()) {
                    Preconditions.checkNotNull(this.signInClient).connect(callbacks);
                }

                try {
                    this.client.OooO0oo(callbacks);
                } catch (SecurityException e) {
                    // A SecurityException from the client is reported the same way, as code 10
                    // with the exception.
                    this.handleConnectionResult(new ConnectionResult(10), e);
                }

            }
        }
    }

    /**
     * When OooOO0() is true the call runs at once if it can; otherwise it is queued and either a
     * stored result is replayed or a connection is started.
     */
    public final void enqueue(TaskApiCall call) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        if (this.client.OooOO0()) {
            if (this.tryExecuteCall(call)) {
                // A call that ran restarts message 12's delay; a parked call just joins the queue.
                this.scheduleHeartbeat();
                return;
            }

            this.pendingCalls.add(call);
            return;
        }

        this.pendingCalls.add(call);
        ConnectionResult result = this.connectionResult;
        // A stored result is replayed only when its OoooO() is true; otherwise a new connection
        // attempt is made.
        if (result != null && result.OoooO()) {
            this.handleConnectionResult(this.connectionResult, (Exception)null);
        } else {
            this.connect();
        }

    }

    final void incrementRetryCount() {
        ++this.retryCount;
    }

    public final void onSignInFailed(ConnectionResult result) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        OooO00o_2.OooOO0_2 currentClient = this.client;
        // The client is disconnected with a message naming its class before the result is
        // processed.
        currentClient.OooO0Oo("onSignInFailed for " + currentClient.getClass().getName() + " with " + result);
        this.handleConnectionResult(result, (Exception)null);
    }

    public final void addListener(PendingResultTracker listener) {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        this.pendingListeners.add(listener);
    }

    public final void stopAll() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        // Queued calls fail first, then an UnregisterCall is enqueued for every client record key.
        this.failAllCalls(ApiManager.signedOutStatus);
        this.connectionTimer.cancelAll();
        // Keys are copied into an array before any call is enqueued.
        Object[] keys = ((Set)((Map)this.clientRecords).keySet()).toArray(new ListenerKey[0]);
        int count = keys.length;

        for(int i = 0; i < count; ++i) {
            ListenerKey key = (ListenerKey)keys[i];
            this.enqueue((TaskApiCall)(new UnregisterCall(key, new TaskCompletionSource<>())));
        }

        // Listeners hear code 4; the client is given a ReadyListener only when OooOO0() is true.
        this.notifyListenersOfResult(new ConnectionResult(4));
        if (this.client.OooOO0()) {
            this.client.OooO(new ReadyListener(this));
        }

    }

    public final void resumeConnection() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        // Reconnects only during a resume.
        if (this.resuming) {
            this.connect();
        }

    }

    public final void timeoutResume() {
        Preconditions.checkHandlerThread(ApiManager.getHandler(this.owner));
        if (this.resuming) {
            this.cancelResumeMessages();
            ApiManager manager = this.owner;
            Status status;
            // An availability code of 18 gives status 21; any other code gives status 22, and all
            // queued calls fail with it before the client is disconnected.
            if (ApiManager.getAvailability(manager).getAvailabilityCode(ApiManager.getContext(manager)) == 18) {
                status = new Status(21, "Connection timed out waiting for Google Play services update to complete.");
            } else {
                status = new Status(22, "API failed to connect while resuming due to an unknown error.");
            }

            this.failAllCalls(status);
            this.client.OooO0Oo("Timing out connection while resuming.");
        }

    }

    final boolean isClientConnected() {
        return this.client.OooOO0();
    }
}
