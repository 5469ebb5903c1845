/*
 * Handler bound to whatever Looper the caller passes; MainThreadExecutor2 passes the main looper.
 */
package app.os.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandler extends Handler {

    private final Looper mainLooper = Looper.getMainLooper();

    public MainLooperHandler(Looper looper) {
        super(looper);
    }
}
