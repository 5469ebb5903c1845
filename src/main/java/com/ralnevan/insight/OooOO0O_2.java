package com.ralnevan.insight;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** What the crash collectors read about the running app: its context, start, version and the registered extras. */
public class OooOO0O_2 {
    private static final Callbacks callbacks = new Callbacks();
    private static final Params params = new Params();

    public static Context OooOooo() {
        return MouseSensitivitySettings.getContext();
    }

    public static Application Oooo00O() {
        return MouseSensitivitySettings.getApplication();
    }

    public static String OooO0oo(long time, CrashType type, boolean isJava, boolean ignored) {
        return MouseSensitivitySettings.generateCrashFileName(time, type, isJava, ignored);
    }

    public static MouseSensitivitySettings.Config Oooo0() {
        return MouseSensitivitySettings.getConfig();
    }

    public static Callbacks OooOo00() {
        return callbacks;
    }

    public static Params OooO() {
        return params;
    }

    /** No event bridge is set up in this app. */
    public static boolean OoooOoo() {
        return false;
    }

    /** Activity tracking is on. */
    public static boolean OooO0OO() {
        return true;
    }

    /** Lifecycle events are not written to the event log. */
    public static int OoooOo0() {
        return 0;
    }

    /** The main-looper message monitor is off. */
    public static boolean OoooOO0() {
        return false;
    }

    /** True when the app runs in more than one process. */
    public static boolean Oooo() {
        return false;
    }

    public static long OoooO0() {
        return MouseSensitivitySettings.getStartTime();
    }

    public static String OoooO0O() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(OoooO0()));
    }

    public static long OoooO00() {
        try {
            Context context = OooOooo();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Throwable e) {
            return 0;
        }
    }

    public static String Oooo0OO() {
        return String.valueOf(MouseSensitivitySettings.getConfig().getSessionId().get("session_id"));
    }

    /** The app names no business line for its reports. */
    public static String Oooo0o() {
        return null;
    }

    /** What the app registered for its crash reports: it registers no filter, extra data or tags. */
    public static class Callbacks {
        public ICrashFilter OooO0oO() {
            return null;
        }

        public List<AttachUserData> OooO00o(CrashType type) {
            return Collections.emptyList();
        }

        public List<AttachUserData> OooO0oo(CrashType type) {
            return Collections.emptyList();
        }

        public Map<String, String> OooO0O0() {
            return Collections.emptyMap();
        }
    }

    /** The app's common parameters: it sets none, so reports carry empty ones. */
    public static class Params {
        private final ICommonParams commonParams = new ICommonParams() {
            @Override
            public Map<String, Object> getCommonParams() {
                return Collections.emptyMap();
            }

            @Override
            public String getDeviceId() {
                return null;
            }

            @Override
            public long getUserId() {
                return 0;
            }

            @Override
            public List<String> getPatchInfo() {
                return Collections.emptyList();
            }

            @Override
            public Map<String, Integer> getPluginInfo() {
                return Collections.emptyMap();
            }
        };

        public ICommonParams OooO0o0() {
            return commonParams;
        }
    }
}
