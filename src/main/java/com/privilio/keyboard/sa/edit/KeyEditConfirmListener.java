/*
 * Turns a click into one call to KeyEditDialog.closeAndRestore, passing the values captured when
 * the listener was built plus the clicked view. The strings, numbers, dialog and callback are
 * fixed at construction. The three boolean arrays are held by reference, so the callee sees
 * whatever the arrays hold at click time, not a snapshot.
 */
package com.privilio.keyboard.sa.edit;

import android.app.Dialog;
import android.view.View;

import com.privilio.keyboard.sa.KeyInfo;

public final class KeyEditConfirmListener implements View.OnClickListener {

    /**
     * Same array object the creator passed in; writes made to it after construction are visible in
     * onClick.
     */
    public final boolean[] modifierStates;
    public final KeyInfo keyInfo;
    public final String keyName;
    public final String keyCode;
    public final int rowIndex;
    public final float scale;
    public final int width_;
    public final int height_;
    public final int gravity;
    public final KeyEditDialog.OnKeyEditListener editListener;
    public final boolean[] shiftFlags;
    public final boolean[] altFlags;
    public final Dialog dialog;

    public KeyEditConfirmListener(boolean[] modifierStates, KeyInfo keyInfo, String keyName, String keyCode,
                           int rowIndex, float scale, int width_, int height_, int gravity,
                           KeyEditDialog.OnKeyEditListener editListener, boolean[] shiftFlags, boolean[] altFlags,
                           Dialog dialog) {
        this.modifierStates = modifierStates;
        this.keyInfo = keyInfo;
        this.keyName = keyName;
        this.keyCode = keyCode;
        this.rowIndex = rowIndex;
        this.scale = scale;
        this.width_ = width_;
        this.height_ = height_;
        this.gravity = gravity;
        this.editListener = editListener;
        this.shiftFlags = shiftFlags;
        this.altFlags = altFlags;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Forwards every field in constructor order, with the clicked view last; the parameter
        // order must stay in step with KeyEditDialog.closeAndRestore.
        KeyEditDialog.closeAndRestore(modifierStates, keyInfo, keyName, keyCode, rowIndex, scale, width_, height_, gravity, editListener, shiftFlags, altFlags, dialog, v);
    }
}
