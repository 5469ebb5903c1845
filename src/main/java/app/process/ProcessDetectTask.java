/*
 * Holds the settings and run state of the process-level CPU check. These are an enable flag, an
 * atomic running flag, interval, cooldown, threshold and CPU time base values, and the controller
 * and snapshot listener passed in at construction.
 */
package app.process;

import java.util.concurrent.atomic.AtomicBoolean;

import app.foreground.KeyboardVisibilityStore;
import app.monitor.config.CpuConfig;
import app.snapshot.Snapshot;
import app.task3.DelayedTask;

/**
 * 进程级 CPU 检测任务。
 */
public class ProcessDetectTask extends KeyboardVisibilityStore {
    public DelayedTask detector;

    // 运行开关
    public boolean enabled = true;

    public AtomicBoolean running = new AtomicBoolean(false);

    public long interval;
    public long cooldownTime;
    public long threshold;
    public long cpuTimeBase;

    public ProcessController controller;

    public Snapshot listener;

    public CpuConfig config;

    public ProcessDetectTask(ProcessController controller, Snapshot listener) {
        this.controller = controller;
        this.listener = listener;
    }

    /**
     * 设置运行开关并返回设置的值。
     */
    public static boolean setEnabled(ProcessDetectTask task, boolean enabled) {
        // This static setter returns its argument, so it can be used inline inside a condition.
        task.enabled = enabled;
        return enabled;
    }

}
