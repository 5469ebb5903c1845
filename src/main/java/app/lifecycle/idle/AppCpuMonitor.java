/*
 * Wires up the CPU detection state machine. It builds one controller around the registered context
 * listener, creates five states bound to that controller and hands them to controller.init. It
 * then registers itself with the listener, so that activity resume and pause calls reach the
 * controller as foreground and background changes. start must follow construction. Under the
 * controller's lock it stores the config, publishes the joined sample keys, records whether the
 * app is in the background and enters the process-detect state.
 */
package app.lifecycle.idle;

import android.app.Activity;
import android.text.TextUtils;

import apm.cpu.CpuDetectController;
import apm.cpu.CpuDetectState;
import apm.monitor.filter.ApmUtils;
import app.monitor.config.CpuExceptionConfig;

import sampling.SampleKeys;

import appstate.KeyboardVisibilityStore;
import appstate.OnContextAvailableListener;

import registry.ServiceRegistry;

//管理整个CPU检测的状态机
public class AppCpuMonitor extends KeyboardVisibilityStore {

    /**
     * The five states are passed to controller.init in this field order.
     */
    public CpuDetectState processDetect;
    public CpuDetectState doubleDetect;
    public CpuDetectState sceneMonitor;
    public CpuDetectState coolDownMonitor;
    public CpuDetectState scheduleMonitor;

    public volatile CpuDetectController controller;

    /**
     * Resolved during field initialization, before the constructor body runs, so the controller
     * receives it; a null result would make register at the end of the constructor throw.
     */
    public OnContextAvailableListener listener = ServiceRegistry.getService(OnContextAvailableListener.class);

    public AppCpuMonitor() {
        controller = new CpuDetectController(listener);

        processDetect = new ProcessDetectMonitor(controller);
        doubleDetect = new DoubleDetectMonitor(controller);
        sceneMonitor = new ApiMetadataFactory(controller);
        coolDownMonitor = new CoolDownMonitor(controller);
        scheduleMonitor = new IdleState(controller);

        controller.init(processDetect, doubleDetect, sceneMonitor, coolDownMonitor, scheduleMonitor);

        // Registration comes after init, so lifecycle callbacks only reach a fully wired
        // controller.
        listener.register(this);
    }

    //开启检测
    public void start(CpuExceptionConfig configBuilder) {
        CpuDetectController detector = controller;
        // Same lock the states take around switchState, so starting cannot interleave with a
        // transition.
        synchronized (detector) {
            // A call before init has run, or while started is already set, does nothing.
            if (!detector.started && detector.initialized) {
                detector.config = configBuilder;
                detector.started = true;
                // Keys are joined with '#', so keys a and b give "a#b".
                String keys = ApmUtils.join(SampleKeys.getInstance().keys.toArray(), "#");
                // TextUtils.isEmpty is also true for null, so a null join result is stored as "".
                if (TextUtils.isEmpty(keys)) {
                    keys = "";
                }
                ApmUtils.sampleKeys = keys;
                detector.isBackground = !detector.listener.isForeground();
                detector.switchState(detector.processDetectState);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume means foreground, so isBackground is false.
        controller.onLifeCycleChange(false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pause is reported as going to the background.
        controller.onLifeCycleChange(true);
    }
}
