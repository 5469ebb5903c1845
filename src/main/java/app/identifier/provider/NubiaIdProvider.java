/*
 * Reads the OAID from a content provider query, taking the device_ids_grndid column of the first
 * row only. A null context, a null cursor or an empty result gives null.
 */
package app.identifier.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.identifier.IdProvider;

/**
 * Nubia 手机
 * <p>通过 ContentProvider 读取 OAID</p>
 **/
public class NubiaIdProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        if (context == null) { return null; }

        Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        String oaid = null;

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
                }
            } finally {
                // Closing in finally releases the cursor even when reading the column throws.
                cursor.close();
            }
        }

        return oaid;
    }
}
