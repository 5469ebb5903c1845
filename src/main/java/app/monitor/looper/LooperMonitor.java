/*
 * Hooks a Printer into message logging and turns lines starting with '>' or '<' into start and
 * stop calls on registered MonitorListeners. install returns early after its first call, so the
 * printer is created and handed over once. dispatch starts topListener before the set and stops it
 * after, so it brackets the others.
 */
package app.monitor.looper;

import android.text.TextUtils;
import android.util.Printer;

import com.bytedance.apm.common.utility.OooO0OO_2;

import java.util.concurrent.CopyOnWriteArraySet;

import app.monitor.listener.MonitorListener;

public class LooperMonitor {
    /**
     * Copy-on-write set, so dispatch can iterate while listeners are added or removed, and the
     * same listener is held once.
     */
    public static final CopyOnWriteArraySet<MonitorListener> listeners = new CopyOnWriteArraySet<>();

    public static Printer printer;
    public static volatile boolean installed;

    public static MonitorListener topListener;
    
    public static void install() {
        if (installed) return;
        installed = true;

        printer = new Printer() {
            @Override
            public void println(String log) {
                if (TextUtils.isEmpty(log)) return;

                // Looper 开始分发消息时以 '>' 开头，处理结束时以 '<' 开头
                if (log.charAt(0) == '>')
                    dispatch(true, log);
                else if (log.charAt(0) == '<')
                    dispatch(false, log);
            }
        };

        OooO0OO_2.OooO0o0();
        OooO0OO_2.OooO0OO(printer);
    }

    public static void dispatch(boolean start, String log) {
        if (start) {
            if (topListener != null && topListener.isEnabled())
                topListener.start(log);
        }

        // A listener is started only when enabled and not already started; a started one is
        // stopped on '<' even if it has since been disabled, so it is not left started.
        for (MonitorListener listener : listeners) {
            if (listener.isEnabled()) {
                if (start) {
                    if (listener.started) continue;
                    listener.start(log);
                } else {
                    if (listener.started)
                        listener.stop();
                }
            }
            else {
                if (!start && listener.started)
                    listener.stop();
            }
        }

        if (!start && topListener != null && topListener.isEnabled())
            topListener.stop();
    }
}
