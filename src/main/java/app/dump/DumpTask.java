/*
 * Runnable that starts a dump only when canDump returns false and memory usage has reached the
 * configured limit. It then sets the controller's dumping flag and records the start time with
 * ReportManager.
 */
package app.dump;

import memory.widget.MemoryLog;

import memory.widget.cache.ReportManager;

import sampling.SampleConfig;

public class DumpTask implements Runnable {
    public final SampleConfig config;
    public final DumpController controller;

    public DumpTask(DumpController controller, SampleConfig config) {
        this.controller = controller;
        this.config = config;
    }

    @Override
    public void run() {
        if (DumpController.canDump(this.controller) || !DumpController.isLoadBelowLimit(this.controller, this.config)) {
            return;
        }
        // Set before the time is recorded, so later canDump calls already return true.
        DumpController.setDumping(this.controller, true);
        ReportManager.getInstance().recordDumpTime(System.currentTimeMillis());
        MemoryLog.logDebug("begin dumpHeap");
    }
}
