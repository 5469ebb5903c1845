/*
 * Defines a checked exception type that holds a private Intent field.
 */
package app.dialog;

import android.content.Intent;

public class IntentException extends Exception {
    private Intent intent;
}
