/*
 * Process-wide singleton holding heap-dump state: the dumping and skipDump flags, a scheduled
 * check future and a cancelledCheck marker. canDump returns true when a dump must not start.
 * isLoadBelowLimit reports whether memory usage has reached the sampling limit. setDumping flips
 * the dumping flag. DumpTask calls these in that order.
 */
package app.dump;

import java.util.concurrent.ScheduledFuture;

import apm.ApmEnvironment;

import memory.widget.MemoryConfig;
import memory.widget.MemoryLog;
import memory.widget.MemoryUtils;

import memory.widget.cache.MemoryWidgetStorage;

import sampling.SampleConfig;

import state.AppState;

public class DumpController {
    public volatile boolean cancelledCheck = false;
    public MemoryConfig config;
    public volatile boolean dumping = false;
    public ScheduledFuture<?> dumpFuture;
    public volatile boolean skipDump = false;
    public static volatile DumpController instance;

    /**
     * Double-checked locking. The volatile field lets other threads see the fully built instance.
     */
    public static DumpController getInstance() {
        if (instance == null) {
            synchronized (DumpController.class) {
                if (instance == null) {
                    instance = new DumpController();
                }
            }
        }
        return instance;
    }

    public static boolean canDump(DumpController dumpController) {
        boolean hasHeapFile = MemoryWidgetStorage.getInstance().hasHeapFile();
        // Once a heap file exists, the pending scheduled check is cancelled without interrupting
        // it, and cancelledCheck records that.
        if (hasHeapFile
                && (dumpController.dumpFuture != null)
                && !dumpController.dumpFuture.isCancelled()) {
            MemoryLog.logDebug("canAnalyse, so cancel check");
            dumpController.dumpFuture.cancel(false);
            dumpController.cancelledCheck = true;
        }

        if (hasHeapFile
                || dumpController.dumping
                || dumpController.skipDump) {
            return true;
        } else {
            // With no heap file, no dump running and no skip, an enabled ApmEnvironment returns
            // false, skipping the time limit.
            if (ApmEnvironment.getInstance().isEnabled()) {
                return false;
            }

            // at most one dump every 8 hours
            long lastDumpTime = AppState.getInstance().getPrefs().getLong("lastDumpTime", 0);
            // 28800000 ms is 8 hours. A stored time 3 hours back gives 10800000, which returns
            // true. A missing key reads 0, so the difference is huge and the result is false.
            if ((System.currentTimeMillis() - lastDumpTime) < 28800000) {
                return true;
            }
            return false;
        }
    }

    public static boolean isLoadBelowLimit(DumpController dumpController, SampleConfig config) {
        // True once current memory usage is at or above config.memoryLimit.
        return MemoryUtils.getMemoryUsage() >= config.memoryLimit;
    }

    public static boolean setDumping(DumpController dumpController, boolean dumping) {
        dumpController.dumping = dumping;
        return dumping;
    }
}
