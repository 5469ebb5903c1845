/*
 * Supplies row views for the cursor adapter by inflating one layout resource for both list rows
 * and drop-down rows, leaving bindView and convertToString to subclasses.
 */
package widget.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutCursorAdapter extends CursorAdapterBase {

    private int dropDownLayoutId;
    private LayoutInflater inflater;
    private int layoutId;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.layoutId = layout;
        this.dropDownLayoutId = layout;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        // layoutId and dropDownLayoutId both hold the constructor's layout, so both inflate
        // methods produce the same resource, unattached to parent.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }
}
