/*
 * Brings a callback that was added late up to date with its registry, once the registry has
 * already seen onCreate. When run, it calls onCreate with the callback's own saved sub-bundle,
 * then onStart, onResume, onStop and onDestroy, in that order, up to the registry's current state.
 */
package api.manager;

final class CallbackReplayRunnable implements Runnable {
    final LifecycleCallback callback;
    final String tag;
    final CallbackRegistry manager; 
    
    CallbackReplayRunnable(CallbackRegistry manager, LifecycleCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
        this.manager = manager;
    }
    
    @Override
    public final void run() {
        // The state is read when this runs, not when it was posted, so steps the host reached in
        // between are replayed too. For example, state 3 gives onCreate, onStart and onResume.
        if (CallbackRegistry.stateOf(manager) > 0) {
            callback.onCreate(
                    CallbackRegistry.savedStateOf(manager) != null
                            ? CallbackRegistry.savedStateOf(manager).getBundle(tag)
                            : null);
        }
        if (CallbackRegistry.stateOf(manager) >= 2) {
            callback.onStart();
        }
        if (CallbackRegistry.stateOf(manager) >= 3) {
            callback.onResume();
        }
        // State 4 is set by the registry's pause(), which the fragments call from onStop, so this
        // step replays onStop.
        if (CallbackRegistry.stateOf(manager) >= 4) {
            callback.onStop();
        }
        if (CallbackRegistry.stateOf(manager) >= 5) {
            callback.onDestroy();
        }
    }
}
