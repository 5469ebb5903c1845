/*
 * Looks up version rows by id in the storage table held by the ServiceRegistry singleton. Holder
 * provides one shared instance, which is built the first time Holder is touched.
 */
package app.store;

import java.util.List;

import apm.model.VersionInfo;
import apm.monitor.filter.ApmUtils;

import app.monitor.db.VersionTable;

public class RecordQuery {
    public VersionInfo version;
    public VersionTable database;

    public RecordQuery() {
        database = ServiceRegistry.getInstance().getStorage();
    }

    public VersionInfo findById(long id) {
        // Every RecordQuery takes the registry's single table, so locking on it makes lookups run
        // one at a time across instances.
        synchronized (this.database) {
            // LIMIT 1 is appended to the order clause, so at most one row comes back, and null is
            // returned when the list check reports it empty.
            List<VersionInfo> list = this.database.query(" _id = ?", new String[]{String.valueOf(id)},
                    "_id DESC" + " LIMIT 1", this.database);
            if (ApmUtils.isListEmpty(list)) {
                return null;
            }
            return list.get(0);
        }
    }

    public static class Holder {
        public static final RecordQuery INSTANCE = new RecordQuery();
    }
}
