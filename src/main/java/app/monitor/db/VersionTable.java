/*
 * Reads rows of the local_monitor_version table into VersionInfo objects. readRow takes _id as a
 * long and the five other columns as strings.
 */
package app.monitor.db;

import entity.VersionInfo;
import storage.DbTable;

public class VersionTable extends DbTable<VersionInfo> implements DbTable.RowReader {
    public static final String[] COLUMNS = new String[]{"_id", "version_code", "version_name", "manifest_version_code", "update_version_code", "app_version"};

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public String getTableName() {
        return "local_monitor_version";
    }

    @Override
    public Object readRow(RowCursor rowCursor) {
        // The constructor gets the values in the same order as COLUMNS.
        return new VersionInfo(rowCursor.getLong("_id"),
                rowCursor.getString("version_code"),
                rowCursor.getString("version_name"),
                rowCursor.getString("manifest_version_code"),
                rowCursor.getString("update_version_code"),
                rowCursor.getString("app_version"));
    }
}
