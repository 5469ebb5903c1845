package factory;

import android.credentials.ClearCredentialStateException;

/**
 * Factory helper for creating ClearCredentialStateException instances.
 */
public final class ClearCredentialStateExceptionFactory {

    /**
     * Creates a new ClearCredentialStateException instance with a given type and corresponding
     * error message.
     *
     * @param type a unique type identifier for this exception
     * @param message a descriptive error message representing this exception
     */
    public static ClearCredentialStateException create(String type, String message) {
        // This helper adds no checks of its own; type and message go to the constructor unchanged.
        return new android.credentials.ClearCredentialStateException(type, message);
    }
}
