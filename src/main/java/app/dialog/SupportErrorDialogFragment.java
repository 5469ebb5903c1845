/*
 * Shows an already built Dialog through an AndroidX DialogFragment, mirroring ErrorDialogFragment.
 * newInstance strips the dialog's cancel and dismiss listeners and stores the dialog with an
 * optional cancel listener. onCreateDialog returns that dialog to the framework, and onCancel
 * passes cancellation on to the stored listener. Without a stored dialog, dialog display is
 * switched off, and a blank AlertDialog is built once from getContext() and cached.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import play.services.api.Preconditions;

public class SupportErrorDialogFragment extends DialogFragment {
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog defaultDialog;
    private Dialog dialog;

    public static SupportErrorDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        SupportErrorDialogFragment supportErrorDialogFragment = new SupportErrorDialogFragment();
        Dialog dialog2 = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Clearing these leaves onCancel below as the only path by which cancellation reaches the
        // caller.
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        supportErrorDialogFragment.dialog = dialog2;
        if (onCancelListener != null) {
            supportErrorDialogFragment.cancelListener = onCancelListener;
        }
        return supportErrorDialogFragment;
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        if (this.dialog == null) {
            // This branch runs when newInstance did not set up the fragment, because the dialog
            // field is not kept in the bundle.
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                this.defaultDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getContext())).create();
            }
            return this.defaultDialog;
        }
        return this.dialog;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
