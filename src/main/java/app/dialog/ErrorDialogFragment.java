/*
 * Shows an already built Dialog through a platform DialogFragment. newInstance strips the dialog's
 * cancel and dismiss listeners, then stores the dialog together with an optional cancel listener.
 * onCreateDialog hands that dialog to the framework, and onCancel forwards cancellation to the
 * stored listener. When no dialog is stored, the fragment stops showing a dialog and returns a
 * blank AlertDialog that is built once and reused.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import play.services.api.Preconditions;

public class ErrorDialogFragment extends DialogFragment {
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog defaultDialog;
    private Dialog dialog;

    public static ErrorDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Dialog dialog2 = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // With its own listeners cleared, the dialog's cancellation reaches the caller only
        // through onCancel below.
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        errorDialogFragment.dialog = dialog2;
        if (onCancelListener != null) {
            errorDialogFragment.cancelListener = onCancelListener;
        }
        return errorDialogFragment;
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog field is not saved in the bundle, so it is null on an instance that
        // newInstance did not set up.
        if (this.dialog == null) {
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                this.defaultDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getActivity())).create();
            }
            return this.defaultDialog;
        }
        return this.dialog;
    }

    @Override // android.app.DialogFragment
    public void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }
}
