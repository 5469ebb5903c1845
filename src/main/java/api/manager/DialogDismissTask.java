/*
 * Deferred task that first retries pending work through ResolutionLifecycleCallback for the owning
 * runnable's owner, then dismisses the dialog.
 */
package api.manager;

import android.app.Dialog;

final class DialogDismissTask extends DeferredTask {
    DialogDismissTask(ResolutionRunnable outer, Dialog dialog) {
        this.owner = outer;
        this.dialog = dialog;
    }

    final ResolutionRunnable owner;

    final Dialog dialog;

    @Override
    public final void execute() {
        ResolutionLifecycleCallback.retryPendingFrom(owner.owner);
        // The dialog is dismissed only while it is showing, so a dialog that is already closed is
        // left alone.
        if (dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

}
