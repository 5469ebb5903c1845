package com.ralnevan.insight;

import app.device.CrashReporter;

public class Npth {
    public static MouseSensitivitySettings.Config getConfigManager() {
        return MouseSensitivitySettings.getConfig();
    }

    public static boolean hasCrash() {
        return CrashReporter.isCrashCaptured();
    }

    /** Uploads stop while the crash switch is off. */
    public static boolean isStopUpload() {
        return !MouseSensitivitySettings.isCrashEnabled();
    }
}
