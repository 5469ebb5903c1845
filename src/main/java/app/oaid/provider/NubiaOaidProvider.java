/*
 * Asks the "cn.nubia.identity" content provider for the OAID through a "getOAID" call. A returned
 * code of 0 gives the "id" string, and any other code passes a non-empty "message" on. Every
 * failure ends in null.
 */
package app.oaid.provider;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

public final class NubiaOaidProvider implements IdProvider {
    @Override
    public boolean isSupported(Context context) {
        // Only the API level is checked, so support means level 29 or higher on any device.
        return Build.VERSION.SDK_INT > 28;
    }

    @Override
    public IdResult getOaid(Context context) {
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            ContentProviderClient mContentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);
            if (mContentProviderClient == null) {
                return null;
            }
            BaseBundle bundle;
            try {
                bundle = mContentProviderClient.call("getOAID", null, null);
            } finally {
                // The client is closed before the bundle is read, even when call throws.
                mContentProviderClient.close();
            }
            if (bundle == null) {
                return null;
            }
            // A missing "code" defaults to -1 and is treated as a failure.
            int code = bundle.getInt("code", -1);
            if (code == 0) {
                String oaid = bundle.getString("id");
                var ret = new IdResult();
                ret.oaid = oaid;
                return ret;
            } else {
                String message = bundle.getString("message");
                if (!TextUtils.isEmpty(message)) {
                    com.bytedance.apm.common.utility.OooO0O0_2.OooO0O0(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
