/*
 * Drives the CPU detection state machine. init stores the five state objects and looks up a
 * reporter, and it takes effect once. start enters the process-level state through switchState,
 * which calls the new state's onEnter with a background flag and logs the change. setForeground
 * passes only real foreground changes on to the current state. Both transitions and foreground
 * changes are dropped until the started flag is true, and switchState also needs init to have run.
 */
package apm.cpu;

import app.log2.Logger2;
import app.monitor.config.CpuExceptionConfig;
import app.snapshot.Snapshot;
import app.util.AppContext;
import apm.monitor.filter.ApmUtils;
import app.foreground.OnContextAvailableListener;

public class CpuDetectController {

    // 当前检测状态
    public CpuDetectState currentState;
    // 前后台状态
    public boolean foreground;
    // 进程级检测状态
    public CpuDetectState processDetectState;
    // 进程级二次检测状态
    public CpuDetectState processDoubleDetectState;
    // 线程级检测状态
    public CpuDetectState threadDetectState;
    // 冷却状态
    public CpuDetectState coolDownState;
    // 空闲状态
    public CpuDetectState idleState;

    // 配置类
    public CpuExceptionConfig detectThread;

    public OnContextAvailableListener foregroundChecker;

    public Snapshot reporter;

    public boolean started = false;
    private static final String CPU_EXCEPTION_TAG = "APM-CPU";

    public boolean initialized;

    public CpuDetectController(OnContextAvailableListener foregroundChecker){
        this.initialized = false;
        this.started = false;
        this.foregroundChecker = foregroundChecker;
    }

    public synchronized void start () {
        switchState(processDetectState);
    }

    /**
     * Unless both started and initialized are true the call returns and currentState is left as it
     * was. The background argument is true when no foreground checker is set or when the checker
     * reports not foreground, so a null checker always yields true.
     */
    public final void switchState(CpuDetectState nextState) {
        if (!this.started || !initialized){
            return;
        }
        currentState = nextState;
        currentState.onEnter(detectThread, foregroundChecker == null || !foregroundChecker.isForeground());
        if (AppContext.isEnabled()) {
            Logger2.info(CPU_EXCEPTION_TAG, "change cpu exception detect state: " + currentState);
        }
    }

    public void init(CpuDetectState processDetectState, CpuDetectState processDoubleDetectState,
                        CpuDetectState threadDetectState, CpuDetectState coolDownState, CpuDetectState idleState){
        // It takes effect once, so a second call keeps the first set of states and the first
        // reporter.
        if (initialized) {
            return;
        }
        this.processDetectState = processDetectState;
        this.processDoubleDetectState = processDoubleDetectState;
        this.threadDetectState = threadDetectState;
        this.coolDownState = coolDownState;
        this.idleState = idleState;
        // A failing lookup is swallowed, so init still marks itself initialized and reporter stays
        // null.
        try {
            this.reporter = ApmUtils.getMonitorInstance(app.context.AppContext.context);
        } catch (Throwable t){
            // ignore
        }
        initialized = true;
    }

    /**
     * 设置前后台状态。
     * <p>
     * 重复状态会被忽略；状态变化才触发 {@link CpuDetectState#onLifeCycleChange(boolean)}。
     * </p>
     *
     * @param foreground true=前台，false=后台
     */
    public synchronized void setForeground(boolean foreground) {
        if (currentState == null || !started) {
            return;
        }
        // foreground starts as false, so a first call of setForeground(false) counts as no change
        // and never reaches the state.
        if (this.foreground == foreground) {
            // 状态未变化
            return;
        }
        this.foreground = foreground;
        currentState.onLifeCycleChange(foreground);
    }

}
