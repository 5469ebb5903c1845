package factory;

import android.os.OutcomeReceiver;

/**
 * Factory helper for invoking OutcomeReceiver onError callbacks.
 */
public final class OutcomeErrorDispatcher {

    /**
     * Invokes the specified OutcomeReceiver onError callback.
     *
     * @param receiver          The OutcomeReceiver to be notified
     * @param error A Throwable representing the error that occurred
     */
    @SuppressWarnings("unchecked")
    public static void dispatchError(OutcomeReceiver receiver, Throwable error) {
        // The raw receiver type accepts any Throwable, and a null receiver throws
        // NullPointerException.
        receiver.onError(error);
    }
}
