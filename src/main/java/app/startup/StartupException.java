/*
 * Unchecked exception for startup failures, built from a message or a cause.
 */
package app.startup;

public final class StartupException extends RuntimeException {

    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }
}
