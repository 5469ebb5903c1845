/*
 * Holds the machine in a cool-down state for one delay after entry, then returns the controller to
 * idle. Entering schedules the delayed task once, and stopDetect cancels it. Lifecycle changes
 * only update the background flag, which the task logs.
 */
package app.lifecycle.idle;

import apm.cpu.CpuDetectController;
import apm.cpu.CpuDetectState;
import apm.cpu.DetectStateType;
import app.monitor.config.CpuExceptionConfig;
import app.task3.DelayedTask;
import app.task3.TaskExecutor;
import app.task3.TaskType;

public class CoolDownMonitor extends CpuDetectState {

    /**
     * Volatile so a write from onLifeCycleChange is visible when the task's run reads it.
     */
    public volatile boolean isBackground = false;
    public DelayedTask coolDownTask;

    public CoolDownMonitor(final CpuDetectController detector) {
        super(detector);

        // The interval is taken here, while isBackground is still false, so the delay is 120000
        // whatever the later state.
        coolDownTask = new DelayedTask(getCoolDownInterval(), 0L) {
            @Override
            public void run() {
                CoolDownMonitor.this.log("cool down task run, is back?: " + isBackground);
                // Switches under the controller lock, like every other transition.
                synchronized (detector) {
                    detector.switchState(detector.idleState);
                }
            }
        };
    }

    @Override
    public void stopDetect() {
        super.stopDetect();
        TaskExecutor.getInstance(TaskType.CPU).cancel(coolDownTask);
    }

    @Override
    public void onEnter(CpuExceptionConfig configBuilder, boolean isBackground) {
        super.onEnter(configBuilder, isBackground);
        TaskExecutor.getInstance(TaskType.CPU).schedule(coolDownTask);
    }

    @Override
    public void onLifeCycleChange(boolean isBackground) {
        super.onLifeCycleChange(isBackground);
        this.isBackground = isBackground;
    }


    /**
     * The background delay is ten times the foreground one: 1200000 against 120000.
     */
    public final long getCoolDownInterval() {
        if (isBackground) {
            return 1200000L;
        } else {
            return 120000L;
        }
    }

    @Override
    public DetectStateType getState() {
        return DetectStateType.COOL_DOWN;
    }
}
