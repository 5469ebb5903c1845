/*
 * Extends IntentException with a private int result code field.
 */
package app.dialog;

public class IntentPendingException extends IntentException {
    private int resultCode;
}
