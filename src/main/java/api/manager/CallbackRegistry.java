package api.manager;

import collection.ServiceLocator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Map;

import messaging.ApiMetadataFactory;

/**
 * Forwards a host fragment's lifecycle to named callbacks and replays it to callbacks added late.
 */
final class CallbackRegistry {
    private final Map<String, LifecycleCallback> callbacks =
            Collections.synchronizedMap(new ServiceLocator<>());

    // Bundle received in onCreate(), kept for callbacks that are added later.
    private Bundle savedState;

    // State indicating how far the host object's lifecycle has progressed.
    private int state = 0;

    /**
     * The state values are 0 not created, 1 created, 2 started, 3 resumed, 4 stopped and 5
     * destroyed.
     */
    static int stateOf(CallbackRegistry registry) {
        return registry.state;
    }

    static Bundle savedStateOf(CallbackRegistry registry) {
        return registry.savedState;
    }

    final void resume() {
        state = 3;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onResume();
        }
    }

    /**
     * cls.cast throws ClassCastException when the stored callback has another type. A missing id
     * gives null.
     */
    final LifecycleCallback findCallback(String id, Class cls) {
        return (LifecycleCallback) cls.cast(callbacks.get(id));
    }

    /**
     * Adds the specified LifecycleCallback to this instance and, if the host has already been
     * created, replays on the main thread the lifecycle steps the host has reached.
     *
     * @param id the unique (per instance of this object) identifier of the callback.
     * @param callback the LifecycleCallback to add.
     */
    final void addCallback(String id, LifecycleCallback callback) {
        // Ids must be unique. A second add with the same id throws and leaves the first callback
        // in place.
        if (callbacks.containsKey(id)) {
            throw new IllegalArgumentException("LifecycleCallback with tag "
                    + id
                    + " already added to this fragment.");
        }

        callbacks.put(id, callback);
        // Before create() no replay is needed, because create() will reach this callback along
        // with the rest.
        if (state > 0) {
            // Bring the new callback up to the current lifecycle state later on the main thread.
            new ApiMetadataFactory(Looper.getMainLooper())
                    .post(new CallbackReplayRunnable(this, callback, id));
        }
    }

    /** Call on every callback associated with this instance. */
    final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Call on every callback associated with this instance. */
    final void dumpCallbacks(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        for (LifecycleCallback callback : callbacks.values()) {
            callback.dump(prefix, fd, writer, args);
        }
    }

    final void create(Bundle savedState) {
        this.state = 1;
        this.savedState = savedState;
        // Each callback gets only its own sub-bundle. It gets null when there is no saved state or
        // no entry for its id.
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            entry.getValue().onCreate(savedState != null
                    ? savedState.getBundle(entry.getKey()) : null);
        }
    }

    final void destroy() {
        this.state = 5;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onDestroy();
        }
    }

    /**
     * Each callback writes into its own bundle, stored under its id, which is the same key
     * create() reads back. A null outState saves nothing.
     */
    final void saveState(Bundle state) {
        if (state != null) {
            for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
                Bundle bundle = new Bundle();
                entry.getValue().onSaveInstanceState(bundle);
                state.putBundle(entry.getKey(), bundle);
            }
        }
    }

    final void start() {
        this.state = 2;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onStart();
        }
    }

    final void pause() {
        this.state = 4;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onStop();
        }
    }
}
