package com.ralnevan.insight.upload;

import android.text.TextUtils;

import com.ralnevan.insight.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.util.Logger2;

/**
 * The crash reporter's network side: the report endpoints on the server the setting leplay.server
 * names, and the HTTP posts to them.
 */
public class CoroutineModule {

    private static String url(String path) {
        String base = System.getProperty("leplay.server", "");
        return TextUtils.isEmpty(base) ? null : base + path;
    }

    public static String getUploadUrl() {
        return url("/monitor/collect/c/crash");
    }

    public static String getJsonUploadUrl() {
        return url("/monitor/collect/c/exception");
    }

    public static String getFilesUploadUrl() {
        return url("/monitor/collect/c/logcollect");
    }

    public static String getAttachmentUploadUrl() {
        return url("/monitor/collect/c/attachment");
    }

    public static String getDeviceUploadUrl() {
        return url("/monitor/collect/c/device");
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("aid", String.valueOf(AppInfo.getAppId()));
        return headers;
    }

    public static Map<String, String> getDirectHeaders() {
        Map<String, String> headers = getHeaders();
        headers.put("upload-scene", "direct");
        return headers;
    }

    public static HttpResponse postJson(String url, String body) {
        return post(url, body.getBytes(StandardCharsets.UTF_8), getHeaders());
    }

    public static HttpResponse postJsonWithResult(String url, String body) {
        return postJson(url, body);
    }

    /** Posts the JSON as the "json" part of a multipart body, each non-null file as a "file" part. */
    public static HttpResponse postJsonWithFiles(String url, String body, File... files) {
        List<File> list = new ArrayList<>();
        for (File file : files) {
            if (file != null && file.exists()) {
                list.add(file);
            }
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("json", body);
        return postMultipart(url, fields, list);
    }

    public static boolean postFiles(String url, String eventType, String device, String fileType, List<String> paths) {
        Map<String, String> fields = new HashMap<>();
        fields.put("event_type", eventType);
        fields.put("device_id", device);
        fields.put("file_type", fileType);
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        return postMultipart(url, fields, files).isSuccess();
    }

    static HttpResponse postMultipart(String url, Map<String, String> fields, List<File> files) {
        return postMultipart(url, fields, files, Collections.nCopies(files.size(), "file"));
    }

    /** names holds each file's part name at the file's index. */
    static HttpResponse postMultipart(String url, Map<String, String> fields, List<File> files, List<String> names) {
        String boundary = UUID.randomUUID().toString();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names.get(i)
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                body.write(Files.readAllBytes(file.toPath()));
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            Logger2.logError(e);
            return new HttpResponse(-1, null);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        return post(url, body.toByteArray(), headers);
    }

    /** A failed or impossible request (no server set) answers code -1. */
    static HttpResponse post(String url, byte[] body, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return new HttpResponse(-1, null);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] answer = in == null ? new byte[0] : readAll(in);
            return new HttpResponse(code, answer);
        } catch (Throwable e) {
            Logger2.logError(e);
            return new HttpResponse(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
