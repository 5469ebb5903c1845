/*
 * Turns a click into one call to KeyEditDialog.onSizeDecreaseClicked, passing the captured
 * arguments and the clicked view. The int and boolean arrays are kept by reference, so the callee
 * reads and can update state that other holders of the same arrays also see.
 */
package com.privilio.keyboard.sa.edit;

import android.view.View;
import android.widget.TextView;

import com.privilio.keyboard.sa.KeyInfo;

public final class KeyEditToggleListener implements View.OnClickListener {

    /**
     * Shared mutable array rather than an int, so a value changed through it persists between
     * clicks.
     */
    public final int[] indexHolder;
    public final TextView valueView;
    public final boolean[] checkedFlags;
    public final KeyInfo keyInfo;
    public final int rowIndex;
    public final int columnIndex;
    public final KeyEditDialog.OnKeyEditListener editListener;

    public KeyEditToggleListener(int[] indexHolder, TextView valueView, boolean[] checkedFlags, KeyInfo keyInfo,
                          int rowIndex, int columnIndex, KeyEditDialog.OnKeyEditListener editListener) {
        this.indexHolder = indexHolder;
        this.valueView = valueView;
        this.checkedFlags = checkedFlags;
        this.keyInfo = keyInfo;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.editListener = editListener;
    }

    @Override
    public final void onClick(View v) {
        // Argument order must match KeyEditDialog.onSizeDecreaseClicked; the view goes last.
        KeyEditDialog.onSizeDecreaseClicked(indexHolder, valueView, checkedFlags, keyInfo, rowIndex, columnIndex, editListener, v);
    }
}
