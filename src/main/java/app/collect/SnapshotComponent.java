/*
 * Base for components built with a Context and a Snapshot, kept in public fields for subclasses to
 * read.
 */
package app.collect;

import android.content.Context;

import app.snapshot.Snapshot;

/**
 * module component base class
 */

public abstract class SnapshotComponent {

    public Context context;
    public Snapshot snapshot;

    /*
      init component
     */
    public SnapshotComponent(Context context, Snapshot snapshot) {
        this.context = context;
        this.snapshot = snapshot;
    }
}
