/*
 * Reads the OAID from the "com.meizu.flyme.openidsdk" content provider. Support is decided once by
 * whether that authority resolves, and any exception there counts as unsupported. getOaid queries
 * the provider and reads the "value" column of the first row.
 */
package app.oaid.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

public final class MeizuOaidProvider implements IdProvider {
    public LazyValue<Boolean> isMeizuSupported = new LazyValue<Boolean>() {
        @Override
        public Boolean compute(Object... param) {
            boolean isSupported = false;
            try {
                Context context = (Context) param[0];
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // resolveContentProvider returns null when no provider has this authority.
                    isSupported = packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
                }
            } catch (Exception e) {
            }
            return isSupported;
        }
    };

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        } else {
            return isMeizuSupported.get(context);
        }
    }

    @Override
    public IdResult getOaid(Context context) {
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            // "oaid" is passed as a selection argument with a null selection string.
            cursor = cr.query(uri, null, null, new String[]{"oaid"}, null);
            if (cursor == null) {
                return null;
            }
            var ret = new IdResult();
            String oaid = null;
            if (!cursor.isClosed()) {
                // The result of moveToFirst is ignored. On an empty cursor getString throws, and
                // the catch turns that into a null return.
                cursor.moveToFirst();
                int index = cursor.getColumnIndex("value");
                if (index >= 0) {
                    oaid = cursor.getString(index);
                }
            }
            // A closed cursor or a missing "value" column still yields an IdResult, with a null
            // oaid.
            ret.oaid = oaid;
            return ret;
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
