package com.ralnevan.insight;

import app.device2.DeviceIdManager;

/** The app id, device id and session that reports are filed under. */
public class AppInfo {
    public static String getSession() {
        return OooOO0O_2.Oooo0OO();
    }

    public static String getAppId() {
        return MouseSensitivitySettings.getAppId();
    }

    public static String getDeviceId(String appId) {
        return DeviceIdManager.getInstance().getDeviceId();
    }
}
