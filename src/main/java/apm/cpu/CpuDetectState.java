package apm.cpu;

import app.log2.Logger2;
import app.monitor.config.CpuExceptionConfig;
import app.util.AppContext;

/**
 * CPU 检测状态抽象基类。
 * <p>
 * 每个状态实现需关注：
 * 1) getState(): 当前状态类型，用于日志；
 * 2) stopCheckTask(): 停止检测；
 * 3) logMessage(msg): 统一日志前缀，便于区分状态；
 * 4) onEnter(config, background): 进入状态时的动作；
 * 5) onLifeCycleChange(foreground): 前后台切换时的处理。
 */
public abstract class CpuDetectState {
    public CpuDetectController controller;
    public CpuDetectState(CpuDetectController controller){
        this.controller = controller;
    }

    /**
     * The default hooks and logMessage use this value as their log label.
     */
    public abstract DetectStateType getState();

    /**
     * 停止当前状态的检测任务。
     * <p>默认行为仅打印日志。</p>
     */
    public void stopCheckTask(){
        // Every default hook logs only when AppContext.isEnabled() is true; otherwise it does
        // nothing.
        if (AppContext.isEnabled()) {
            Logger2.info("APM-CPU", "stop detect when state is : " + getState());
        }
    }

    /**
     * 统一输出状态相关日志。
     * <p>自动追加状态类型前缀，便于区分不同状态的输出。</p>
     */
    public void logMessage(String message){
        if (AppContext.isEnabled()) {
            Logger2.info("APM-CPU", "[" + getState() + "]: " + message);
        }
    }

    /**
     * 状态进入钩子。
     * <p>在切换到该状态后调用，默认行为仅打印日志。</p>
     * @param config CPU 异常配置（来自 {@link CpuDetectController}）
     * @param background 进入状态时是否不在前台，无法判断前后台时为 true
     */
    public void onEnter(CpuExceptionConfig config, boolean background){
        if (AppContext.isEnabled()) {
            Logger2.info("APM-CPU", "enter : " + getState());
        }
    }
    /**
     * 前后台生命周期变更回调。
     * <p>默认行为仅打印日志。</p>
     * @param foreground 当前进程是否处于前台
     */
    public void onLifeCycleChange(boolean foreground){
        if (AppContext.isEnabled()) {
            Logger2.info("APM-CPU", "onLifeCycleChange when state is : " + getState());
        }
    }

}
