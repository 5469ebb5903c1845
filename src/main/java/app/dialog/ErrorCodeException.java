/*
 * Defines a checked exception that carries an integer error code in a public final field.
 */
package app.dialog;

public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(int i) {
        this.errorCode = i;
    }
}
