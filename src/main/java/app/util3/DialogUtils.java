/*
 * Builds and shows an AlertDialog that can be closed only through its buttons, because touches
 * outside it and the back key are both swallowed. createAlertBuilder adds each button only when
 * both its label and its listener are present. showDialog then sets the title, message and
 * dismissal rules before showing the dialog.
 */
package app.util3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import tracking.LaunchTracker;

/**
 * 对话框工具类
 **/
public class DialogUtils {
    /**
     * 显示对话框
     *
     * @param context  上下文
     */
    public static Dialog showDialog(Context context, String title, String msg,
                             String negativeText, DialogInterface.OnClickListener negativeListener,
                             String positiveText, DialogInterface.OnClickListener positiveListener) {

        AlertDialog.Builder builder = createAlertBuilder(context, title, negativeText, negativeListener, positiveText, positiveListener);
        builder.setTitle(title);
        builder.setMessage(msg);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consumes only the back key so it cannot cancel the dialog; every other key keeps
                // its default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // show can throw, for example when the context's window is no longer valid; the error is
        // logged and the dialog is still returned.
        try {
            dialog.show();
        } catch (Throwable e) {
            LaunchTracker.logError("mspl", "showDialog ", e);
        }
        return dialog;
    }

    public static AlertDialog.Builder createAlertBuilder(Context context, String title,
                                                          String negativeText, DialogInterface.OnClickListener negativeListener, String positiveText, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A button that lacks either its label or its listener is left out, so a call with neither
        // gives a dialog with no buttons that the user cannot dismiss.
        if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder;
    }
}
