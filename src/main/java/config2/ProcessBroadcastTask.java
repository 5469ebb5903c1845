/*
 * Sends a broadcast that carries the current process name, using an action formed by appending the
 * application's package name to a fixed prefix.
 */
package config2;

import android.content.Intent;

import core.AppContext;

public class ProcessBroadcastTask implements Runnable {
    public ProcessBroadcastTask(ProcessNotifier notifier) {
    }

    @Override
    public void run() {
        // Any exception, including one from sending the broadcast, is swallowed, so run never
        // throws.
        try {
            String action;
            if (AppContext.context != null) {
                action = "apmplus." + AppContext.context.getApplicationContext().getPackageName();
            } else {
                action = "apmplus.";
            }
            Intent intent = new Intent(action);
            intent.putExtra("PROCESS_NAME", com.bytedance.apm.common.utility.OooOO0O_2.OooO0O0());
            AppContext.context.sendBroadcast(intent);
        } catch (Exception e) {

        }
    }
}
