/*
 * Adapts a database Cursor to list-style adapter views: rows are counted, identified by the "_id"
 * column and turned into views by the subclass hooks newView, newDropDownView and bindView. init
 * attaches the first cursor and builds the observers. swapCursor moves those observers from the
 * old cursor to the new one and notifies this adapter's own observers. The dataValid flag is state
 * shared by swapCursor, init, requery and the data-set observer; while it is false, getCount,
 * getItem and getItemId answer zero or null, getDropDownView returns null and getView throws. A
 * content change triggers a requery only when autoRequery is set.
 */
package widget.cursor;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

public abstract class CursorAdapterBase extends BaseAdapter implements Filterable, CursorFilter.CursorFilterClient {

    protected boolean autoRequery;

    protected CursorContentObserver changeObserver;

    protected DataSetObserver dataSetObserver;

    protected Cursor cursor;

    protected Context context;

    protected boolean dataValid;

    protected int rowIdColumn;

    protected CursorFilter filter;

    public CursorAdapterBase(Context context, Cursor c, boolean autoRequery) {
        // Passing true maps to flag 1, which init widens to also set flag 2; passing false maps to
        // flag 2 alone, so this constructor creates the observers in both cases.
        init(context, c, autoRequery ? 1 : 2);
    }

    public abstract void bindView(View view, Context context, Cursor cursor);

    @Override
    public abstract CharSequence convertToString(Cursor cursor);

    public abstract View newDropDownView(Context context, Cursor cursor, ViewGroup parent);

    public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

    protected void requeryIfAutoRequery() {
        // Skips the requery when there is no cursor or it is already closed. dataValid takes the
        // requery's boolean result, so a failed requery makes getCount report zero rows.
        if (autoRequery && cursor != null && !cursor.isClosed()) {
            dataValid = cursor.requery();
        }
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // Unlike swapCursor, this closes the replaced cursor. Passing the current cursor again
        // makes swapCursor return null, so the cursor still in use is not closed.
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    // Flag 1 enables auto-requery (and implies 2); flag 2 registers the change observers.
    void init(Context context, Cursor cursor, int flags) {
        boolean cursorPresent;
        if ((flags & 1) == 1) {
            flags |= 2;
            this.autoRequery = true;
        } else {
            this.autoRequery = false;
        }
        cursorPresent = cursor != null;
        this.cursor = cursor;
        this.dataValid = cursorPresent;
        this.context = context;
        // getColumnIndexOrThrow throws if the cursor has no "_id" column; -1 marks the state with
        // no cursor.
        this.rowIdColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
        if ((flags & 2) == 2) {
            this.changeObserver = new CursorContentObserver();
            this.dataSetObserver = new CursorDataSetObserver();
        } else {
            this.changeObserver = null;
            this.dataSetObserver = null;
        }
        // Observers are attached only when a cursor exists; a later swapCursor attaches them to
        // whichever cursor it installs.
        if (cursorPresent) {
            if (this.changeObserver != null) {
                cursor.registerContentObserver(this.changeObserver);
            }
            if (this.dataSetObserver != null) {
                cursor.registerDataSetObserver(this.dataSetObserver);
            }
        }
    }

    public Cursor swapCursor(Cursor cursor) {
        // Passing the cursor already held, including null when none is held, changes nothing and
        // returns null rather than the current cursor.
        if (cursor == this.cursor) {
            return null;
        }

        Cursor old = this.cursor;
        // The observers are detached from the old cursor first, so its later changes no longer
        // reach this adapter.
        if (old != null) {
            CursorContentObserver contentObserver = this.changeObserver;
            if (contentObserver != null) {
                old.unregisterContentObserver(contentObserver);
            }
            DataSetObserver dataSetObserver = this.dataSetObserver;
            if (dataSetObserver != null) {
                old.unregisterDataSetObserver(dataSetObserver);
            }
        }
        this.cursor = cursor;
        if (cursor != null) {
            CursorContentObserver contentObserver = this.changeObserver;
            if (contentObserver != null) {
                cursor.registerContentObserver(contentObserver);
            }
            DataSetObserver dataSetObserver = this.dataSetObserver;
            if (dataSetObserver != null) {
                cursor.registerDataSetObserver(dataSetObserver);
            }
            this.rowIdColumn = cursor.getColumnIndexOrThrow("_id");
            this.dataValid = true;
            // A non-null cursor is announced as changed; a null cursor is announced as invalidated
            // and also makes getCount return 0.
            notifyDataSetChanged();
        } else {
            this.rowIdColumn = -1;
            this.dataValid = false;
            notifyDataSetInvalidated();
        }
        return old;
    }

    @Override
    public int getCount() {
        if (dataValid && cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Checks only dataValid, which init and swapCursor keep false whenever cursor is null.
        if (dataValid) {
            cursor.moveToPosition(position);
            if (convertView == null) {
                convertView = newDropDownView(context, cursor, parent);
            }
            bindView(convertView, context, cursor);
            return convertView;
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and then reused.
        if (filter == null) {
            filter = new CursorFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        if (dataValid && cursor != null) {
            // Hands back the shared cursor itself, positioned at the row. Any later move by the
            // adapter changes what the caller reads.
            cursor.moveToPosition(position);
            return cursor;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // moveToPosition fails for an out-of-range position, so position 5 on a 3-row cursor
        // yields 0 instead of throwing.
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getDropDownView, invalid data or an unreachable position throws
        // IllegalStateException here instead of returning null.
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // A recycled convertView is only rebound; the subclass builds a new view only when none is
        // passed in.
        if (convertView == null) {
            convertView = newView(context, cursor, parent);
        }
        bindView(convertView, context, cursor);
        return convertView;
    }

    /**
     * The no-argument Handler binds change delivery to the Looper of the thread that builds the
     * adapter.
     */
    private class CursorContentObserver extends ContentObserver {

        CursorContentObserver() {
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Self notifications are also delivered to onChange.
            return true;
        }

        @Override
        public void onChange(boolean selfNotify) {
            requeryIfAutoRequery();
        }
    }

    private class CursorDataSetObserver extends DataSetObserver {

        CursorDataSetObserver() {
        }

        @Override
        public void onChanged() {
            // Cursor data-set events set dataValid and forward the same event to this adapter's
            // own observers.
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataValid = false;
            notifyDataSetInvalidated();
        }
    }
}
