/*
 * Base for the states that check whole-process CPU on a repeating task. onEnter stores the config
 * and background flag, then schedules checkTask on the CPU executor. Each run measures CPU speed,
 * decides whether it is over threshold and passes that verdict to handleOverThreshold, where the
 * subclass switches state; a true result cancels the task. A lifecycle change cancels the task and
 * sends the controller to idle, and stopDetect cancels it as well.
 */
package app.lifecycle.idle;

import apm.cpu.CpuDetectController;
import apm.cpu.CpuDetectState;
import apm.monitor.filter.ApmUtils;
import app.collect.SnapshotCollector;
import app.monitor.config.CpuExceptionConfig;
import app.snapshot.Snapshot;
import app.task3.DelayedTask;
import app.task3.TaskExecutor;
import app.task3.TaskType;

//进程CPU检测状态基类
public abstract class BaseCpuMonitor extends CpuDetectState {

    public boolean isBackground;
    public CpuExceptionConfig cpuConfig;
    /**
     * getCheckInterval runs during field initialization, while isBackground is still false, so
     * both arguments take the foreground value: 30000 for ProcessDetectMonitor and 5000 for
     * DoubleDetectMonitor.
     */
    public DelayedTask checkTask = new DelayedTask(getCheckInterval(), getCheckInterval()) {
        @Override
        public void run() {

            // After a config change this round is skipped; the task is cancelled only if
            // isMainThreadOnly returns true, and that call may itself switch state, as in
            // DoubleDetectMonitor.
            if (ApmUtils.hasConfigChanged()) {
                if (isMainThreadOnly()) {
                    TaskExecutor.getInstance(TaskType.CPU).cancel(checkTask);
                }
                return;
            }

            //测量cpu
            final double cpuSpeed = ApmUtils.measureCpuSpeed();
            //判断是否超阈值
            boolean isOverMaxThreshold;
            // With a reporter, the speed must pass both its abnormal check and shouldSample;
            // without one, shouldSample alone decides.
            final Snapshot reporter = controller.reporter;
            if (reporter != null) {
                isOverMaxThreshold = ((SnapshotCollector)reporter).isAbnormalCpuSpeed((float) cpuSpeed);
                if (isOverMaxThreshold) {
                    isOverMaxThreshold = ApmUtils.shouldSample(cpuConfig, cpuSpeed, isBackground);
                }
            } else {
                isOverMaxThreshold = ApmUtils.shouldSample(cpuConfig, cpuSpeed, isBackground);
            }

            // Reads cpuConfig fields, so it relies on onEnter having set cpuConfig before the task
            // was scheduled.
            BaseCpuMonitor.this.log("run judge process cpu usage task, " +
                    "is over max threshold?: " + isOverMaxThreshold + " speed: " + cpuSpeed + ", " +
                    "back max speed: " + cpuConfig.mMaxProcessBackCpuSpeed
                    + ", fore max speed: " + cpuConfig.mMaxProcessForeCpuSpeed);

            // True means the state has been left, so the repeating check stops.
            if (handleOverThreshold(isOverMaxThreshold)) {
                TaskExecutor.getInstance(TaskType.CPU).cancel(checkTask);
            }
        }
    };

    public BaseCpuMonitor(CpuDetectController detector) {
        super(detector);
    }

    //扩展方法
    public abstract long getCheckInterval();

    /**
     * Decides the transition for one verdict; returns true when checkTask should be cancelled.
     */
    public abstract boolean handleOverThreshold(boolean isOverMaxThreshold);

    /**
     * Consulted only after a config change; true cancels checkTask.
     */
    public abstract boolean isMainThreadOnly();

    @Override
    public void stopDetect() {
        super.stopDetect();
        TaskExecutor.getInstance(TaskType.CPU).cancel(checkTask);
    }

    //进入状态时开始定时检测
    @Override
    public void onEnter(CpuExceptionConfig configBuilder, boolean isBackground) {
        super.onEnter(configBuilder, isBackground);
        // Stored before scheduling, so the first run sees this config and flag.
        this.cpuConfig = configBuilder;
        this.isBackground = isBackground;
        TaskExecutor.getInstance(TaskType.CPU).schedule(checkTask);
    }

    @Override
    public void onLifeCycleChange(boolean isBackground) {
        super.onLifeCycleChange(isBackground);
        // The task is cancelled before the switch to idle, so no further run acts on this state.
        TaskExecutor.getInstance(TaskType.CPU).cancel(checkTask);
        synchronized (this.controller) {
            this.controller.switchState(this.controller.idleState);
        }
    }
}
