/*
 * Confirms an over-threshold reading by checking more often. Two over-threshold runs in a row move
 * the controller to thread detection. Any normal reading, a config change or a lifecycle change
 * leaves this state, and each path resets the counter except a move to the foreground.
 */
package app.lifecycle.idle;

import apm.cpu.CpuDetectController;
import apm.cpu.DetectStateType;

public class DoubleDetectMonitor extends BaseCpuMonitor {

    /**
     * Counts over-threshold runs in a row since the last reset.
     */
    public int overTimeCount = 0;

    public DoubleDetectMonitor(CpuDetectController detector) {
        super(detector);
    }

    @Override
    public DetectStateType getState() {
        return DetectStateType.PROCESS_DOUBLE_DETECT;
    }

    @Override
    public long getCheckInterval() {
        // Background 300000, foreground 5000; checkTask reads this only at construction, when the
        // flag is false.
        if (isBackground) {
            return 300000L;
        }
        return 5000L;
    }

    @Override
    public void onLifeCycleChange(boolean isBackground) {
        // The counter is cleared only when going to the background; the base call then cancels the
        // task and idles.
        if (isBackground) {
            overTimeCount = 0;
        }
        super.onLifeCycleChange(isBackground);
    }

    @Override
    public boolean handleOverThreshold(boolean isOverMaxThreshold) {
        // Trace: first over-threshold run makes the count 1 and returns false, so checking
        // continues; the second makes it 2, resets it, switches to threadDetectState and returns
        // true.
        if (isOverMaxThreshold) {
            overTimeCount++;
            log("over time: " + overTimeCount + " max over time: 2");

            if (overTimeCount >= 2) {
                overTimeCount = 0;
                synchronized (controller) {
                    controller.switchState(controller.threadDetectState);
                }
                return true;
            } else {
                return false;
            }
        } else {
            // A single normal reading sends the controller back to plain process detection.
            overTimeCount = 0;
            synchronized (controller) {
                controller.switchState(controller.processDetectState);
            }
            return true;
        }
    }

    @Override
    public boolean isMainThreadOnly() {
        // Reached after a config change: clears the count, falls back to process detection and
        // returns true so checkTask is cancelled.
        overTimeCount = 0;
        synchronized (controller) {
            controller.switchState(controller.processDetectState);
        }
        return true;
    }
}
