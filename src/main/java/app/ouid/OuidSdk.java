/*
 * Builds the shared OuidState store from the application context and marks it initialized;
 * isInitialized and getOuid both throw RuntimeException until init has run, and getOuid reads the
 * "OUID" entry afresh on every call.
 */
package app.ouid;

import android.content.Context;

import ouidcore.OuidState;
import ouidcore.source.local.OuidSource;

public class OuidSdk {

    public static void init(Context context) {
        OuidState.store = OuidSource.create(context.getApplicationContext());
        OuidState.initialized = true;
    }

    public static boolean isInitialized() {
        if (!OuidState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return OuidState.store;
    }

    public static String getOuid(Context context) {
        if (OuidState.initialized) {
            return OuidSource.read(context.getApplicationContext(), "OUID");
        }
        throw new RuntimeException("SDK Need Init First!");
    }
}
