package app.anr;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells TraceListeners when the main looper starts (">>>>> Dispatching") and ends ("<<<<< Finished")
 * each message, through the looper's message logging.
 */
class ListenerRegistry {
    private static final List<TraceListener> listeners = new CopyOnWriteArrayList<>();
    private static final Printer printer = new Printer() {
        @Override
        public void println(String line) {
            if (line.startsWith(">>>>> Dispatching")) {
                TraceListener.lastStartTime = SystemClock.uptimeMillis();
                for (TraceListener listener : listeners) {
                    listener.onMessageStart(line);
                }
            } else if (line.startsWith("<<<<< Finished")) {
                TraceListener.lastEndTime = SystemClock.uptimeMillis();
                for (TraceListener listener : listeners) {
                    listener.onMessageEnd(line);
                }
            }
        }
    };

    static void init() {
        Looper.getMainLooper().setMessageLogging(printer);
    }

    static void addListener(TraceListener listener) {
        listeners.add(listener);
    }
}
