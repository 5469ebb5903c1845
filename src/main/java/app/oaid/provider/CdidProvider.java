/*
 * Supplies a random UUID stored under "cdid" in the given preferences. It is created and saved on
 * first read, then cached in memory for the process.
 */
package app.oaid.provider;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

import util.LogUtils2;

public final class CdidProvider {
    public static LazyValue<String> cdid = new LazyValue<String>() {
        @Override
        public String compute(Object... param) {
            SharedPreferences sharedPreferences = (SharedPreferences) param[0];
            var ret = sharedPreferences.getString("cdid", "");
            // A missing key and an empty stored value both lead to a new UUID.
            if (TextUtils.isEmpty(ret)) {
                ret = UUID.randomUUID().toString();
                LogUtils2.putString(sharedPreferences, "cdid", ret);
            }
            return ret;
        }
    };
}
