/*
 * Contract for a source that reads the device's OAID using a context.
 */
package app.identifier;

import android.content.Context;

public interface IdProvider {
    String getOaid(Context context);
}
