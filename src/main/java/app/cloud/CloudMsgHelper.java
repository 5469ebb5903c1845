/*
 * Builds archive names for cloud messages and passes upload requests to CloudUploader, dropping
 * any request with no command id.
 */
package app.cloud;

import android.text.TextUtils;

import java.util.ArrayList;

import app.cloud.upload.CloudUploader;

import app.log.ApmLogger;

import upload.UploadInfo;

public class CloudMsgHelper {
    public static final int  DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ArrayList<>();
    }

    /**
     * The extension after the last dot is replaced: "trace.log" gives "trace-cloudMsg.zip", and
     * "trace" with no dot also gives "trace-cloudMsg.zip"; null or empty input returns "".
     */
    public static String getZipFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int lastIndex = fileName.lastIndexOf(".");
        if (lastIndex == -1) {
            return fileName + "-cloudMsg" + ".zip";
        } else {
            return fileName.substring(0, lastIndex) + "-cloudMsg" + ".zip";
        }
    }

    public static void upload(UploadInfo uploadInfo) {
        if (ApmLogger.debugEnabled) ApmLogger.d("ApmInsight", "uploadInfo=" + uploadInfo);
        // A null or empty commandId ends the call after the debug log, so nothing is uploaded.
        if (TextUtils.isEmpty(uploadInfo.commandId)) {
            return;
        }
        CloudUploader.upload(uploadInfo);
    }
}
