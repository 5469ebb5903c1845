package app.oom;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.IOOMCallback;

import memory.widget.cache.ReportManager;
import memory.widget.cache.MemoryWidgetStorage;

/**
 * Runs when an out-of-memory crash is reported. It reports the crash time only when no heap file
 * exists yet, and prints any error instead of throwing from the crash handler.
 */
public class OomCallback implements IOOMCallback {
    @Override
    public void onCrash(CrashType type, Throwable throwable, Thread thread, long currentTime) {
        try {
            if (!MemoryWidgetStorage.getInstance().hasHeapFile()) {
                ReportManager.getInstance().reportOom(currentTime);
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
