/*
 * Reads and writes int, long and string values in the private SharedPreferences file
 * "yd_share_data", opening it on each call. Writes use apply, so a value is visible at once but is
 * saved to disk asynchronously.
 */
package app.auth;

import android.content.Context;

public class ShareDataStore {
    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public static int getInt2(Context context, String key) {
        return context.getSharedPreferences("yd_share_data", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt2(Context context, String key, int value) {
        context.getSharedPreferences("yd_share_data", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        context.getSharedPreferences("yd_share_data", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        context.getSharedPreferences("yd_share_data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString2(Context context, String key) {
        return context.getSharedPreferences("yd_share_data", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * A missing key reads as -1, so an unset value can be told apart from a stored 0.
     */
    public static long getLong2(Context context, String key) {
        return context.getSharedPreferences("yd_share_data", Context.MODE_PRIVATE).getLong(key, -1L);
    }
}
