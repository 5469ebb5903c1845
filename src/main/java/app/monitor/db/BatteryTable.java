/*
 * Converts battery records between BatteryInfo objects and rows of the t_battery table. readRow
 * builds a BatteryInfo from one cursor row, insertBattery writes one back as ContentValues, and
 * markDeletedUpTo flags a range of rows through the app's content resolver. Boolean fields are
 * stored as integer columns in both directions. The two writing methods are synchronized on the
 * table object, so they do not run at the same time.
 */
package app.monitor.db;

import android.content.ContentValues;

import entity.BatteryInfo;
import global.AppContext;
import storage.DbTable;

public class BatteryTable extends DbTable<BatteryInfo> implements DbTable.RowReader {
    /**
     * readRow looks each column up by name, so the order here does not change how rows are read.
     */
    public static final String[] COLUMNS = new String[]{"_id", "front", "type", "timestamp", "accumulation", "version_id", "source", "status", "scene", "process", "main_process", "sid"};
    public static volatile BatteryTable instance = null;

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public String getTableName() {
        return "t_battery";
    }

    @Override
    public Object readRow(RowCursor rowCursor) {
        long _id = rowCursor.getLong("_id");
        long oldFront = rowCursor.getLong("front");
        String type = rowCursor.getString(("type"));
        long timeStamp = rowCursor.getLong("timestamp");
        long accumulation = rowCursor.getLong("accumulation");
        long versionId = rowCursor.getLong("version_id");
        String source = rowCursor.getString(("source"));
        long oldStatus = rowCursor.getLong("status");
        String scene = rowCursor.getString(("scene"));
        // Starts at -1, which is neither 0 nor 1, so an unreadable main_process leaves mainProcess
        // false below.
        int oldMainProcess = -1;
        try {
            oldMainProcess = rowCursor.cursor.getInt(rowCursor.getColumnIndex("main_process"));
        } catch (Throwable e) {
            // column may be missing; keep -1
        }
        String process = rowCursor.getString(("process"));
        // Any nonzero front or status becomes true, so a stored 2 still reads as true.
        BatteryInfo info = new BatteryInfo(oldFront != 0, timeStamp, type, oldStatus != 0, scene, accumulation, source);
        info.process = process;
        info.id = _id;
        info.versionId = versionId;
        // Only exactly 1 counts here, a stricter test than the nonzero one used for front and
        // status.
        info.mainProcess = oldMainProcess == 1;
        info.sid = rowCursor.getString(("sid"));
        return info;
    }

    /** Flags every row whose _id is at most the given value as deleted. */
    public synchronized void markDeletedUpTo(long positionDaoByItem) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("delete_flag", 1);
        String[] ids = new String[]{String.valueOf(positionDaoByItem)};
        String where = "_id <= ? ";
        try {
            AppContext.context.getContentResolver().update(getContentUri(), updateValues, where, ids);
        } catch (Exception e) {

        }
    }

    /**
     * Returns -1 for null input or any exception, otherwise the result of insert; _id is not put.
     */
    public synchronized long insertBattery(BatteryInfo info) {
        if (info == null) {
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("front", info.front ? 1 : 0);
            values.put("source", info.source);
            values.put("type", info.type);
            values.put("timestamp", info.timestamp);
            values.put("accumulation", info.accumulation);
            values.put("version_id", info.versionId);
            values.put("status", info.status ? 1 : 0);
            values.put("scene", info.scene);
            values.put("main_process", info.mainProcess ? 1 : 0);
            values.put("process", info.process);
            values.put("sid", info.sid);
            return insert(values);
        } catch (Exception e) {

        }
        return -1;
    }

}
