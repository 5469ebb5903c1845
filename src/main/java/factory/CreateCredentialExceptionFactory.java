package factory;

import android.credentials.CreateCredentialException;

/**
 * Factory helper for creating CreateCredentialException instances.
 */
public final class CreateCredentialExceptionFactory {

    /**
     * Creates a new CreateCredentialException instance with a given type and corresponding
     * error message.
     *
     * @param type A unique type identifier for this exception
     * @param message A descriptive error message representing this exception
     */
    public static CreateCredentialException create(String type, String message) {
        // This helper adds no checks of its own; type and message go to the constructor unchanged.
        return new android.credentials.CreateCredentialException(type, message);
    }
}
