package com.ralnevan.insight.upload;

import com.ralnevan.insight.MouseSensitivitySettings;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.AppPaths;
import app.util.FileUtils;
import app.util.Logger2;

import org.json.JSONObject;

/**
 * Sends the reports an earlier run left in the upload directory (a post that failed keeps its file
 * there), each to the url it was saved with; a sent report's file is deleted.
 */
public class KeyboardVisibilityStore {
    private static final KeyboardVisibilityStore instance = new KeyboardVisibilityStore();

    public static KeyboardVisibilityStore getInstance() {
        return instance;
    }

    /** No native crash library runs in this app. */
    public boolean isNativeDisabled() {
        return true;
    }

    public void uploadNativeReport(int networkState) {
        if (networkState == 0) {
            return;
        }
        File[] files = AppPaths.getUploadDir(MouseSensitivitySettings.getContext()).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                JSONObject saved = new JSONObject(FileUtils.readFile(file.getAbsolutePath()));
                Map<String, String> headers = new HashMap<>();
                JSONObject savedHeaders = saved.optJSONObject("headers");
                if (savedHeaders != null) {
                    for (Iterator<String> keys = savedHeaders.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        headers.put(key, savedHeaders.getString(key));
                    }
                }
                byte[] body = saved.getJSONObject("body").toString().getBytes("UTF-8");
                if (CoroutineModule.post(saved.optString("url"), body, headers).isSuccess()) {
                    FileUtils.deleteFile(file);
                }
            } catch (Throwable e) {
                Logger2.logError(e);
            }
        }
    }
}
