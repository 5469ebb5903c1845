package com.ralnevan.insight.n;

import com.ralnevan.insight.MouseSensitivitySettings;

import java.io.File;

import app.util.AppPaths;

/** Whether the reports of this crash have left the device: the upload directory holds none. */
public class OooOo_2 {
    public static boolean OooO0OO() {
        String[] pending = AppPaths.getUploadDir(MouseSensitivitySettings.getContext()).list();
        return pending == null || pending.length == 0;
    }
}
