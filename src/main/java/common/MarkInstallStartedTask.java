/*
 * Persists the install-started flag that InstallStatusStore reads; apply writes to disk
 * asynchronously, and the in-memory flag is left unchanged.
 */
package common;

import android.content.Context;

public final class MarkInstallStartedTask implements Runnable {

    public final Context context;

    public MarkInstallStartedTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        InstallStatusStore.prefs.get(context)
                .edit().putBoolean("_install_started_v2",true).apply();
    }

}
