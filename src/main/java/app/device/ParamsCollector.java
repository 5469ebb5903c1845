/*
 * Builds the common parameter map for crash reports from an ICommonParams source, optionally
 * layered over another collector's source. collectParams merges the sources and fills
 * version_name, version_code and update_version_code from package info when any of them is
 * missing. getParams adds a default aid. The other getters read the source directly and replace
 * any exception with a fixed fallback.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.util.AnrInfoProvider;
import app.util.StackFormatter;

import com.ralnevan.insight.ICommonParams;
import com.bytedance.apm.common.utility.OooO_2;

import java.util.HashMap;
import java.util.Map;

public class ParamsCollector {
    private Context context;
    private ICommonParams params;
    private ICommonParams extraParams;

    public ParamsCollector(Context context, ICommonParams params) {
        this(context, params, null);
    }

    /**
     * Only the other collector's params source is kept, not its context or its own base.
     */
    public ParamsCollector(Context context, ICommonParams params, ParamsCollector collector) {
        this.context = context;
        this.params = params;
        this.extraParams = collector == null ? null : collector.params;
    }

    public Map<String, Object> getParams() {
        Map<String, Object> map = collectParams();
        String aid = getParamValue(map, "aid");
        if (aid == null) {
            // Also applies when "aid" is present with a null value, since getParamValue treats
            // that as absent.
            map.put("aid", 4444);
        }
        return map;
    }

    public static String getParamValue(Map<String, Object> map, String key) {
        if (map == null) {
            return null;
        }
        Object value = map.get(key);
        return value != null ? String.valueOf(value) : null;
    }

    public Map<String, Object> collectParams() {
        Map<String, Object> map = null;
        Throwable ptThrowable = null;
        try {
            if (extraParams != null) {
                // The base source's map is used as it is, and the own source's entries are put
                // over it, so the own value wins on a shared key.
                map = extraParams.getCommonParams();
            } else {
                map = new HashMap<>();
            }
            map.putAll(params.getCommonParams());
        } catch (Throwable throwable) {
            ptThrowable = throwable;
        }
        // err_info is recorded only when no map was obtained at all. If the base map was read and
        // the own source then threw, that partial map is kept and the error is dropped.
        if (map == null) {
            map = new HashMap<>(4);
            if (ptThrowable != null) {
                try {
                    map.put("err_info", StackFormatter.getStackTrace(ptThrowable));
                } catch (Throwable ignore) {
                }
            }
        }

        // When the version fields are already complete, only the manifest-version check runs. Any
        // exception there, such as a missing BuildConfig class, is ignored.
        if (!needsVersionInfo(map)) {
            // manifest 版本号与 BuildConfig.VERSION_NAME 不一致时额外记录
            try {
                String manifestVersion = OooO_2.OooO0o(context);
                String buildConfigVersionName = (String) Class.forName(context.getPackageName() + ".BuildConfig")
                        .getDeclaredField("VERSION_NAME").get(null);
                if (manifestVersion != null && !manifestVersion.equals(buildConfigVersionName)) {
                    map.put("manifest_version", manifestVersion);
                }
            } catch (Throwable ignored) {
            }
            return map;
        }

        try {
            PackageInfo info = OooO_2.OooO0OO(context, context.getPackageName());
            map.put("version_name", info.versionName);
            map.put("version_code", info.versionCode);
            // A caller-supplied update_version_code is kept. Otherwise the manifest meta-data
            // "UPDATE_VERSION_CODE" is used, falling back to version_code; for example,
            // version_code 120 with no meta-data gives 120.
            if (map.get("update_version_code") == null) {
                Object updateCode =
                        info.applicationInfo.metaData == null
                                ? null : info.applicationInfo.metaData.get("UPDATE_VERSION_CODE");
                if (updateCode == null) {
                    updateCode = map.get("version_code");
                }
                map.put("update_version_code", updateCode);
            }
        } catch (Throwable thr) {
            // If package info cannot be read, AnrInfoProvider supplies the name and code instead.
            map.put("version_name", AnrInfoProvider.getVersionName(context));
            map.put("version_code", AnrInfoProvider.getVersionCode(context));
            if (map.get("update_version_code") == null) {
                map.put("update_version_code", map.get("version_code"));
            }
        }
        return map;
    }

    /**
     * True when the map is null or empty, lacks both "app_version" and "version_name", or lacks
     * "version_code" or "update_version_code". For example, a map with version_name and
     * version_code but no update_version_code returns true.
     */
    public static boolean needsVersionInfo(Map<String, Object> map) {
        return map == null
                || map.isEmpty()
                || (!map.containsKey("app_version") && !map.containsKey("version_name"))
                || !map.containsKey("version_code")
                || !map.containsKey("update_version_code");
    }

    public String getDeviceId() {
        try {
            return params.getDeviceId();
        } catch (Throwable e) {
            return "";
        }
    }

    public ICommonParams getParamsSource() {
        return params;
    }

    public String getAid() {
        try {
            // If "aid" is absent, this yields the text "null"; "4444" is returned only when
            // reading the params throws.
            return String.valueOf(params.getCommonParams().get("aid"));
        } catch (Throwable thr) {
            return "4444";
        }
    }

    public long getUserId() {
        try {
            return params.getUserId();
        } catch (Throwable t) {
            return 0;
        }
    }
}
