/*
 * Holds one Handler bound to the main looper, created when the class loads.
 */
package apm.async;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public class MainHandlerHolder {

    public static volatile Handler mainHandler;

    static {
        new HashSet<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
