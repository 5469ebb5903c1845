package factory;

import android.os.OutcomeReceiver;

/**
 * Factory helper for invoking OutcomeReceiver onResult callbacks.
 */
public final class OutcomeResultDispatcher {

    /**
     * Invokes the specified OutcomeReceiver onResult callback.
     *
     * @param receiver  The OutcomeReceiver to be notified
     * @param result    The result to pass to the receiver
     */
    @SuppressWarnings("unchecked")
    public static void dispatchResult(OutcomeReceiver receiver, Object result) {
        // The raw receiver type lets any result object through, and a null receiver throws
        // NullPointerException.
        receiver.onResult(result);
    }
}
