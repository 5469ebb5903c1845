package com.ralnevan.insight;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The crash reporter's global state: the application it was set up with, its switches and its
 * config (set in CrashReporter.initNpth).
 */
public class MouseSensitivitySettings {
    private static Application application;
    private static Context context;
    private static volatile long startTime;
    private static final Config config = new Config();
    private static volatile boolean innerCheckEnabled;
    private static volatile boolean remoteCheckEnabled;
    private static volatile boolean additionalFilesEnabled;
    private static volatile boolean logEnabled;
    private static volatile boolean consoleLogEnabled = true;
    private static volatile boolean javaEnabled = true;
    private static volatile boolean nativeEnabled = true;
    private static volatile boolean crashEnabled = true;

    public static void init(Application app, Context base) {
        application = app;
        context = base;
        startTime = System.currentTimeMillis();
    }

    public static Application getApplication() {
        return application;
    }

    /** The application's context, for files and system services. */
    public static Context getContext() {
        return application != null ? application : context;
    }

    /** When the reporter was set up. */
    public static long getStartTime() {
        return startTime;
    }

    public static Config getConfig() {
        return config;
    }

    public static String getAppId() {
        return getContext() == null ? null : getContext().getPackageName();
    }

    public static boolean isInnerCheckEnabled() {
        return innerCheckEnabled;
    }

    public static boolean isRemoteCheckEnabled() {
        return remoteCheckEnabled;
    }

    public static boolean isAdditionalFilesEnabled() {
        return additionalFilesEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled && consoleLogEnabled;
    }

    public static void setConsoleLogEnabled(boolean enabled) {
        consoleLogEnabled = enabled;
    }

    public static void setJavaEnabled(boolean enabled) {
        javaEnabled = enabled;
    }

    public static void setNativeEnabled(boolean enabled) {
        nativeEnabled = enabled;
    }

    public static void setCrashEnabled(boolean enabled) {
        crashEnabled = enabled;
    }

    public static boolean isCrashEnabled() {
        return crashEnabled && javaEnabled;
    }

    /**
     * The name of a report's directory (and of its upload file): time, type and whether it holds a
     * Java crash; an ignored crash gets the "_ignore" suffix.
     */
    public static String generateCrashFileName(long time, CrashType type, boolean isJava, boolean ignored) {
        return time + "_" + type.getName() + (isJava ? "_java" : "") + (ignored ? "_ignore" : "");
    }

    /** Settings that callers may change after init. */
    public static class Config {
        private volatile Encryptor encryptor;
        private volatile boolean reportErrorEnable = true;
        private final Map<String, Object> session = new HashMap<>();
        private volatile int logcatDumpCount = 512;
        private volatile int logcatLevel = 0;

        Config() {
            session.put("session_id", UUID.randomUUID().toString());
        }

        public void setEncryptImpl(Encryptor encryptor) {
            this.encryptor = encryptor;
        }

        public boolean isReportErrorEnable() {
            return reportErrorEnable;
        }

        public Map<String, Object> getSessionId() {
            return session;
        }

        /** Ignore rules come with the server's crash config, which this app does not fetch: none applies. */
        public boolean isCrashIgnored(String stack) {
            return false;
        }

        public int getLogcatDumpCount() {
            return logcatDumpCount;
        }

        public int getLogcatLevel() {
            return logcatLevel;
        }

        public boolean isRegisterJavaCrashEnable() {
            return javaEnabled;
        }

        public String getFileUploadUrl() {
            return com.ralnevan.insight.upload.CoroutineModule.getFilesUploadUrl();
        }
    }
}
