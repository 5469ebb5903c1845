/*
 * Asks AppState to clear its cache once the stored last dump time is more than 72 hours old.
 */
package memory.widget.cache;

import memory.widget.MemoryLog;

import memory.state.AppState;

/** Clears the cache when the last dump is older than three days. */
public class CacheCleanupTask implements Runnable {
    public CacheCleanupTask(CacheHolder bufferStore){
    }
    @Override
    public void run() {
        try {
            long force_reset_time = AppState.getInstance().getPreferences().getLong("lastDumpTime",0);
            // A stored 0 means no dump was recorded, so nothing is cleared; 72*3600*1000 is
            // 259,200,000 ms.
            if (force_reset_time !=0 && System.currentTimeMillis() - force_reset_time > 72*3600*1000){
                AppState.getInstance().clearCache();
                MemoryLog.logDebug("memorywidget is deleteCache");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
