package com.ralnevan.insight.upload;

import com.ralnevan.insight.IUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.DefaultThreadHolder;

/** Uploads the app asks for by hand (CrashReporter.uploadFile / uploadWithParams / uploadWithExtras), sent from the default queue. */
public class UploadManager {

    public static void uploadFile(final String path) {
        DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
            @Override
            public void run() {
                CoroutineModule.postMultipart(CoroutineModule.getFilesUploadUrl(), Collections.<String, String>emptyMap(),
                        Collections.singletonList(new File(path)));
            }
        });
    }

    /** files maps a part name to a file path; params and extras go as form fields. */
    public static void uploadWithParams(final String url, Map<? extends String, ? extends String> files,
                                        Map<String, String> params, Map<String, String> extras,
                                        final IUploadCallback callback) {
        final Map<String, String> fields = new HashMap<>();
        if (params != null) {
            fields.putAll(params);
        }
        if (extras != null) {
            fields.putAll(extras);
        }
        final List<File> parts = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        if (files != null) {
            for (Map.Entry<? extends String, ? extends String> file : files.entrySet()) {
                names.add(file.getKey());
                parts.add(new File(file.getValue()));
            }
        }
        DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
            @Override
            public void run() {
                boolean success = CoroutineModule.postMultipart(url, fields, parts, names).isSuccess();
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }

    public static void uploadWithExtras(String url, Map<? extends String, ? extends String> files,
                                        Map<String, String> extras, IUploadCallback callback) {
        uploadWithParams(url, files, null, extras, callback);
    }
}
