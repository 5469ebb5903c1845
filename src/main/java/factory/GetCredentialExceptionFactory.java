package factory;

import android.credentials.GetCredentialException;

/**
 * Factory helper for creating GetCredentialException instances.
 */
public final class GetCredentialExceptionFactory {

    /**
     * Creates a new GetCredentialException with a given type and corresponding
     * error message.
     *
     * @param type a unique type identifier for this exception
     * @param message a descriptive error message representing this exception
     */
    public static GetCredentialException create(String type, String message) {
        // No checks here; type and message pass unchanged to a new exception on every call.
        return new android.credentials.GetCredentialException(type, message);
    }
}
