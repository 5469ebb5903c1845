/*
 * Sends crash, ANR and custom JSON reports to the upload endpoints through one lazily created
 * instance bound to the global context. The synchronous JSON uploads write the report to a file in
 * the upload directory before posting and delete it only after a successful response, so a failed
 * post leaves the file on disk. Multipart methods attach trace, memory, timeline or listed files,
 * and the two async senders post on the default queue and discard the result.
 */
package com.ralnevan.insight.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.MouseSensitivitySettings;
import com.ralnevan.insight.Npth;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.util.AnrInfoProvider;
import app.util.AppPaths;
import app.util.FeatureFlags;
import app.util.FileUtils;
import app.util.Logger2;

import app.device.CrashConfig;
import app.device.DefaultThreadHolder;
import app.device.SessionFiles;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUploader {
    @SuppressLint("StaticFieldLeak")
    private static volatile CrashUploader instance;
    private volatile Context context;

    /**
     * Created on the first call from the global context; later calls return the same instance.
     */
    public static CrashUploader getInstance() {
        if (instance == null) {
            instance = new CrashUploader(MouseSensitivitySettings.getContext());
        }
        return instance;
    }

    private CrashUploader(Context context) {
        this.context = context;
    }

    /**
     * Unlike uploadDirect, the copy saved to disk and the posted body are the same, since no
     * fields are added before posting; nothing is reported back and errors are only logged.
     */
    public void uploadJson(final JSONObject data) {
        if (data == null || data.length() <= 0) {
            return;
        }

        try {
            String uploadUrl = CoroutineModule.getJsonUploadUrl();
            File tempFile = new File(AppPaths.getUploadDir(context), AppPaths.getUploadFileName());
            FileUtils.writeJsonFile(tempFile, tempFile.getName(),uploadUrl, data, CoroutineModule.getHeaders());

            HttpResponse response = CoroutineModule.postJsonWithResult(uploadUrl, data.toString());
            if (response.isSuccess()) {
                FileUtils.deleteFile(tempFile);
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }

    public boolean uploadDirect(long timestamp, JSONObject data) {
        if (data == null || data.length() <= 0) {
            return false;
        }

        try {
            String uploadUrl = CoroutineModule.getUploadUrl();
            File tempFile = new File(AppPaths.getUploadDir(context),
                    AppPaths.getDirectFileName(MouseSensitivitySettings.getAppId()));
            // The file is written before upload_scene and the common params are added, so the
            // saved copy lacks those fields while the posted body carries them.
            FileUtils.writeJsonFile(tempFile, tempFile.getName(),uploadUrl, data, CoroutineModule.getDirectHeaders());

            data.put("upload_scene", "direct");
            FeatureFlags.addCommonParams(data);

            HttpResponse response = CoroutineModule.postJson(uploadUrl, data.toString());
            if (response.isSuccess()) {
                FileUtils.deleteFile(tempFile);
                return true;
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        }
        // Reached on a failed response as well as on an exception, and in both cases the temp file
        // is kept.
        return false;
    }

    public boolean uploadFiles(String eventType, String device, String fileType, List<String> fileList) {
        // All four arguments are required; an empty string, a null or an empty list returns false
        // without any request.
        if (TextUtils.isEmpty(eventType) || TextUtils.isEmpty(device) ||
                TextUtils.isEmpty(fileType) || fileList == null || fileList.size() == 0) {
            return false;
        }

        try {
            return CoroutineModule.postFiles(CoroutineModule.getFilesUploadUrl(),
                    eventType, device, fileType, fileList);
        } catch (Throwable e) {
            // Unlike the other uploads, a failure here is printed to standard error rather than
            // logged.
            e.printStackTrace();
            return false;
        }
    }

    public boolean uploadAttachments(JSONObject data, File trace, File memory) {
        try {
            String uploadUrl = CoroutineModule.getAttachmentUploadUrl();
            FeatureFlags.addCommonParams(data);
            HttpResponse response;

            // With additional files enabled, the timeline file for the current time is attached as
            // a third file after trace and memory.
            if (MouseSensitivitySettings.isAdditionalFilesEnabled()) {
                File timelineLog = SessionFiles.getTimeFile(System.currentTimeMillis());
                response = CoroutineModule.postJsonWithFiles(uploadUrl, data.toString(),
                        trace, memory, timelineLog);
            } else {
                response = CoroutineModule.postJsonWithFiles(uploadUrl,
                        data.toString(), trace, memory);
            }
            return response.isSuccess();
        } catch (Throwable e) {
            Logger2.logError(e);
        }
        return false;
    }

    public boolean uploadAnrReport(final JSONObject data, long crashTime, boolean uploadNow,
                                   String attachmentName, boolean saveLocally, String reportFileName) {
        if (data == null || data.length() <= 0) {
            return false;
        }

        try {
            final String uploadUrl = CoroutineModule.getUploadUrl();
            // Without a given name, one is generated from the crash time as an ANR file name.
            if (reportFileName == null) {
                reportFileName = MouseSensitivitySettings.generateCrashFileName(crashTime, CrashType.ANR, false, false);
            }

            File reportFile = new File(AppPaths.getUploadDir(context), reportFileName);
            // saveLocally controls only the disk copy; the upload below runs whether or not it was
            // written.
            if (saveLocally) {
                FileUtils.writeJsonFile(reportFile, reportFile.getName(),uploadUrl, data, CoroutineModule.getHeaders());
            }

            if (uploadNow) {
                // A stopped upload, like uploadNow being false, falls through to return false
                // while any saved file stays.
                if (!Npth.isStopUpload()) {
                    data.put("upload_scene", "direct");
                    data.put("crash_uuid", reportFile.getName());
                    FeatureFlags.addCommonParams(data);

                    // Trace files of other processes come first; the last slots hold the
                    // optional time file and the attachment itself.
                    File[] attachments;
                    // baseIndex reserves one extra slot for the time file. For example, with
                    // additional files enabled and two trace entries from other processes, the
                    // length is 2 + 1 + 1 = 4: traces fill slots 0 and 1, the time file slot 2 and
                    // the attachment slot 3.
                    int baseIndex = MouseSensitivitySettings.isAdditionalFilesEnabled() ? 1 : 0;

                    if (CrashConfig.isAnrTraceEnabled()) {
                        Map<String, SessionFiles.TraceInfo> traceInfoMap = SessionFiles.getFilesByType(crashTime, "anr_trace");
                        attachments = new File[traceInfoMap.size() + 1 + baseIndex];

                        int index = 0;
                        for (Map.Entry<String, SessionFiles.TraceInfo> entry : traceInfoMap.entrySet()) {
                            // Entries keyed by the current process name are skipped, so only other
                            // processes' traces come from this map.
                            if (entry.getKey().equals(AnrInfoProvider.getCurrentProcessName(context))) {
                                continue;
                            }
                            attachments[index++] = AppPaths.getAttachmentFile(context, entry.getValue().file);
                        }
                    } else {
                        attachments = new File[1 + baseIndex];
                    }

                    attachments[attachments.length - 1] = AppPaths.getAttachmentFile(context, attachmentName);

                    if (MouseSensitivitySettings.isAdditionalFilesEnabled()) {
                        attachments[attachments.length - 2] = SessionFiles.getTimeFile(crashTime);
                    }

                    HttpResponse response = CoroutineModule.postJsonWithFiles(uploadUrl, data.toString(), attachments);
                    // On success the report, its attachment and its trace file are removed, the
                    // report directory too when Npth.hasCrash() is false, and then the crash
                    // directory is handed on for upload under this report's name.
                    if (response.isSuccess()) {
                        FileUtils.deleteFile(reportFile);
                        FileUtils.deleteFile(AppPaths.getAttachmentFile(context, attachmentName));
                        FileUtils.deleteFile(AppPaths.getTraceFile(context, attachmentName));
                        if (!Npth.hasCrash()) {
                            FileUtils.deleteFile(AppPaths.getReportDir(MouseSensitivitySettings.getContext()));
                        }
                        app.device.CrashUploader.uploadCrashFiles(AppPaths.getCrashDir(MouseSensitivitySettings.getContext()),
                                CrashType.ANR, reportFile.getName());
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        // Any failure, including a JSON or file error, ends here in false with nothing logged.
        return false;
    }

    /**
     * Posts to the upload URL on the default queue and ignores the response; if adding
     * upload_scene fails, the error is printed and the body is still sent.
     */
    public void sendJsonAsync(final JSONObject data) {
        if (data == null || data.length() == 0) {
            return;
        }

        DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
            @Override
            public void run() {
                String url = CoroutineModule.getUploadUrl();
                try {
                    data.put("upload_scene", "direct");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CoroutineModule.postJson(url, data.toString());
            }
        });
    }

    public void sendJsonWithDeviceAsync(final JSONObject data) {
        if (data == null || data.length() == 0) {
            return;
        }

        DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, app id 123 and no device id give
                    // base?os=Android&aid=123&device_id=null_device_id, while an empty app id
                    // gives only base?os=Android; values are appended as they are, and any error
                    // is swallowed.
                    String baseUrl = CoroutineModule.getDeviceUploadUrl();
                    String appId = com.ralnevan.insight.AppInfo.getAppId();
                    StringBuilder urlBuilder = new StringBuilder(baseUrl);

                    urlBuilder.append("?os=Android");

                    if (!TextUtils.isEmpty(appId)) {
                        urlBuilder.append("&aid="+appId);
                        String deviceId = com.ralnevan.insight.AppInfo.getDeviceId(appId);
                        if (!TextUtils.isEmpty(deviceId)) {
                            urlBuilder.append("&device_id=" + deviceId);
                        }
                        else {
                            urlBuilder.append("&device_id=" + "null_device_id");
                        }
                    }

                    CoroutineModule.postJson(urlBuilder.toString(), data.toString());
                } catch (Throwable e) {
                }
            }
        });
    }
}
