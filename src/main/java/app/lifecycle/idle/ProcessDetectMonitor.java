/*
 * First stage of CPU detection: a periodic whole-process check that hands off to the double-detect
 * state on the first over-threshold reading. The true result then cancels its own task; normal
 * readings keep it running.
 */
package app.lifecycle.idle;

import apm.cpu.CpuDetectController;
import apm.cpu.DetectStateType;

//检测进程的cpu组件
public class ProcessDetectMonitor extends BaseCpuMonitor {

    public ProcessDetectMonitor(CpuDetectController detector) {
        super(detector);
    }

    @Override
    public DetectStateType getState() {
        return DetectStateType.PROCESS_DETECT;
    }


    @Override
    public long getCheckInterval() {
        // Background 600000, foreground 30000.
        if (isBackground) {
            return 600000L;
        } else {
            return 30000L;
        }
    }

    @Override
    public boolean handleOverThreshold(boolean isOverMaxThreshold) {
        if (isOverMaxThreshold) {
            synchronized (controller) {
                controller.switchState(controller.processDoubleDetectState);
            }
        }
        // Returning the verdict cancels checkTask exactly when the state was switched.
        return isOverMaxThreshold;
    }

    @Override
    public boolean isMainThreadOnly() {
        // False, so a config change only skips that round.
        return false;
    }
}
