/*
 * Watches Looper message dispatch through a Printer. Lines starting with > go to dispatchStart and
 * those starting with < go to dispatchEnd; each fans the line out to its own printer list. After
 * that, any separate customPrinter gets the line too. dispatchEnd records when the last message
 * finished and dispatchStart clears that time, so isBlocked reports a looper that has not begun a
 * new message for over five seconds.
 */
package app.device;

import android.os.SystemClock;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

import app.anr.TickCounter;

import app.util.Logger2;

/**
 * monitor Looper 的 message 事件
 */

public class LooperMonitor {

    private static final Printer loggerPrinter = new Printer() {
        @Override
        public void println(String x) {
            // Null lines are skipped; other lines are routed by their first character only.
            if (x == null) return;
            if (x.charAt(0) == '>') {
                getInstance().dispatchStart(x);
            } else if (x.charAt(0) == '<') {
                getInstance().dispatchEnd(x);
            }

            // The identity check stops the printer from forwarding to itself.
            if(customPrinter != null && customPrinter != loggerPrinter) {
                customPrinter.println(x);
            }
        }
    };
    private final List<Printer> startPrinters = new ArrayList<>();
    private final List<Printer> endPrinters = new ArrayList<>();
    private static Printer customPrinter;
    private static volatile LooperMonitor instance = null;
    private boolean started = false;
    private long lastStartTime = -1;

    //singleton
    private LooperMonitor() {}

    public static LooperMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor.class) {
                if (instance == null) {
                    instance = new LooperMonitor();
                }
            }
        }
        return instance;
    }

    private static void dispatchPrinters(List<? extends Printer> printers, String x) {
        if (printers != null && !printers.isEmpty()) {
            try {
                int size = printers.size();
                for (int i = 0; i < size; i++) {
                    Printer printer = printers.get(i);
                    // A null entry ends the loop, so the printers after it are not called for this
                    // line.
                    if (printer == null) return;

                    printer.println(x);
                }
            } catch (Throwable e){
                Logger2.logError(e);
            }
        }
    }
    void dispatchStart(String x) {
        TickCounter.setActive(false);
        // Cleared at each message start, so isBlocked stays false while a message is running.
        lastStartTime = -1;
        try {
            dispatchPrinters(startPrinters, x);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }


    void dispatchEnd(String x) {
        lastStartTime = SystemClock.uptimeMillis();
        try {
            dispatchPrinters(endPrinters, x);
        } catch (Exception e) {
            Logger2.logWarning(e);
        }
    }

    /**
     * 从上次dispatchEnd到现在是否已经超过5s
     */
    public boolean isBlocked() {
        // For example, if the last message ended at 10000 ms uptime, this returns true at 15001
        // ms. It returns false again as soon as the next message starts.
        return lastStartTime != -1
                && SystemClock.uptimeMillis() - lastStartTime > 5000;
    }
}
