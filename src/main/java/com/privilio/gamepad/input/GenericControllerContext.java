/*
 * Holds the live state of one controller (button bit map, trigger and stick values, deadzones,
 * numbering and device ids) and can turn its stick values into emulated mouse movement. Mouse
 * emulation is a task that posts itself again on the main-thread handler and reads the current
 * stick fields on each run. toggleMouseEmulation starts or stops that task, and destroy cancels
 * it.
 */
package com.privilio.gamepad.input;

import android.os.Handler;

public class GenericControllerContext {
    public int inputMap = 0;
    public short leftTrigger = 0;
    public short rightTrigger = 0;
    public short rightStickX = 0;
    public short rightStickY = 0;
    public short leftStickX = 0;
    public short leftStickY = 0;

    public float leftStickDeadzoneRadius;
    public float rightStickDeadzoneRadius;
    public float triggerDeadzone;

    public short controllerNumber;
    public boolean external, reservedControllerNumber, assignedControllerNumber, mouseEmulationActive;
    public int mouseEmulationLastInputMap;
    public int vendorId, productId, id;

    protected final ControllerHandler controllerHandler;
    protected final Handler mainThreadHandler, backgroundThreadHandler;

    /**
     * Delay in milliseconds between emulated mouse reports, as passed to postDelayed.
     */
    public final int mouseEmulationReportPeriod = 50;
    private final Runnable mouseEmulationRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that was already queued when emulation was switched off stops here, without
            // sending input or posting itself again.
            if (!mouseEmulationActive) {
                return;
            }

            controllerHandler.sendEmulatedMouseMove(leftStickX, leftStickY);
            controllerHandler.sendEmulatedMouseMove(rightStickX, rightStickY);

            mainThreadHandler.postDelayed(this, mouseEmulationReportPeriod);
        }
    };

    public GenericControllerContext(ControllerHandler controllerHandler, Handler mainThreadHandler, Handler backgroundThreadHandler) {
        this.controllerHandler = controllerHandler;
        this.mainThreadHandler = mainThreadHandler;
        this.backgroundThreadHandler = backgroundThreadHandler;
    }

    public void sendControllerArrival() {
    }

    public void destroy() {
        mouseEmulationActive = false;
        mainThreadHandler.removeCallbacks(mouseEmulationRunnable);
    }
    
    public void toggleMouseEmulation() {
        // Pending runs are removed before the flag flips, so this method never leaves more than
        // one reporting chain queued.
        mainThreadHandler.removeCallbacks(mouseEmulationRunnable);
        mouseEmulationActive = !mouseEmulationActive;
        if (mouseEmulationActive) {
            mainThreadHandler.postDelayed(mouseEmulationRunnable, mouseEmulationReportPeriod);
        }
    }
}
