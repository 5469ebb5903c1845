/*
 * Snapshot component that obtains the system PowerManager from the given context at construction
 * and keeps it in pm.
 */
package app.power;

import android.content.Context;
import android.os.PowerManager;

import app.snapshot.Snapshot;

import app.collect.SnapshotComponent;

public class PowerMonitor extends SnapshotComponent {
    public PowerManager pm;


    public PowerMonitor(Context context, Snapshot snapshot) {
        super(context, snapshot);
        pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

    }
}
