/*
 * Idle state of a CPU-detection state machine. Entering it calls controller.start(). The first
 * lifecycle change, to foreground or background, moves the controller to its process-detect state.
 */
package app.lifecycle.idle;

import apm.cpu.CpuDetectState;
import apm.cpu.DetectStateType;
import apm.cpu.CpuDetectController;

import app.monitor.config.CpuExceptionConfig;

public class IdleState extends CpuDetectState{
    public IdleState(CpuDetectController controller) {
        super(controller);
    }

    @Override
    public void stopDetect() {
        super.stopDetect();
    }

    /**
     * 进入空闲状态后启动检测
     */
    @Override
    public void onEnter(CpuExceptionConfig config, boolean isConstruct) {
        super.onEnter(config, isConstruct);
        controller.start();
    }

    /**
     * 空闲状态下一收到生命周期变化，就直接切换到检测状态
     */
    @Override
    public void onLifeCycleChange(boolean forward2Background) {
        super.onLifeCycleChange(forward2Background);
        logMessage("life cycle change when state is idle, lifecycle change to back?: " + forward2Background);
        // Holding the controller's monitor serializes this switch with any other code synchronized
        // on the same controller.
        synchronized (controller) {
            // The direction flag is only logged; either direction leads to the same target state.
            controller.switchState(controller.processDetectState);
        }
    }


    @Override
    public DetectStateType getState() {
        // Reports IDLE as this state's type.
        return DetectStateType.IDLE;
    }
}
