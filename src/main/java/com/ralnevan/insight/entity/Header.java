package com.ralnevan.insight.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.ralnevan.insight.AppInfo;
import com.ralnevan.insight.OooOO0O_2;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/** The header of a report: who sent it (app, version, device, ids), built in parts. */
public class Header {
    private final Context context;
    private final JSONObject json = new JSONObject();

    private Header(Context context) {
        this.context = context;
    }

    public static Header OooO00o(Context context) {
        Header header = new Header(context);
        header.put("aid", AppInfo.getAppId());
        header.put("os", "Android");
        return header;
    }

    /** Adds the app's common parameters. */
    public static void OooO0OO(Header header) {
        try {
            for (Map.Entry<String, Object> entry : OooOO0O_2.OooO().OooO0o0().getCommonParams().entrySet()) {
                header.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable ignored) {
        }
    }

    /** Adds locale and time zone. */
    public static void OooO0oo(Header header) {
        header.put("language", Locale.getDefault().getLanguage());
        header.put("region", Locale.getDefault().getCountry());
        header.put("timezone", TimeZone.getDefault().getRawOffset() / 3600000);
    }

    /** True when the header is missing or names no app version. */
    public static boolean OooOO0o(JSONObject header) {
        return header == null || TextUtils.isEmpty(header.optString("update_version_code"));
    }

    /** True when the header carries a device id. */
    public static boolean OooOOO(JSONObject header) {
        return header != null && !TextUtils.isEmpty(header.optString("device_id"));
    }

    /** Adds the app's package and version. */
    public void OooOOO0() {
        put("package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            put("app_version", info.versionName);
            put("version_code", info.getLongVersionCode());
        } catch (Throwable ignored) {
        }
        put("update_version_code", OooOO0O_2.OoooO00());
    }

    /** Adds the device. */
    public void OooOOOO() {
        put("os_version", Build.VERSION.RELEASE);
        put("os_api", Build.VERSION.SDK_INT);
        put("device_model", Build.MODEL);
        put("device_brand", Build.BRAND);
        put("device_manufacturer", Build.MANUFACTURER);
        put("cpu_abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
    }

    /** Adds the device and user ids. */
    public void OooOOo0() {
        put("device_id", AppInfo.getDeviceId(AppInfo.getAppId()));
        put("user_id", OooOO0O_2.OooO().OooO0o0().getUserId());
    }

    /** Adds the reporting library's own name. */
    public void OooOOoo() {
        put("sdk_version", "npth");
    }

    public JSONObject OooOo0() {
        return json;
    }

    /** The full header of the current session, with the session's values added. */
    public JSONObject OooO0Oo(Map<String, Object> session) {
        OooOOO0();
        OooOOOO();
        OooOOo0();
        if (session != null) {
            for (Map.Entry<String, Object> entry : session.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Throwable ignored) {
        }
    }
}
