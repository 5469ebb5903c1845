/*
 * Gathers extra files supplied by crash-info callbacks after a crash. For ANR, it picks files
 * within size caps, uploads them at once through OooOO0_2.OooOo0 to the configured file-upload URL
 * and notifies the callbacks. For other types, it only records file paths in an "external_files"
 * list in the log directory, which uploadExternalFiles later reads and uploads. Both methods
 * return early when DeviceUtils.isSdcardAvailable is false.
 */
package app.device;

import android.text.TextUtils;

import app.util.FileUtils;

import com.ralnevan.insight.CrashInfoCallback;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.OooOO0O_2;
import com.ralnevan.insight.upload.OooOO0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CrashUploader {

    public static void uploadCrashFiles(File logDir, CrashType type, String crashUUID) {
        try {
            if (!DeviceUtils.isSdcardAvailable()) {
                return;
            }
            // ANR has no list file, so the block below runs on every ANR call. For other types, an
            // existing list means the files were already collected and nothing is done.
            File extrasFile = type == CrashType.ANR ? null : new File(logDir, "external_files");
            // 文件列表已存在时直接返回
            if (extrasFile == null || !extrasFile.exists()) {
                logDir.mkdirs();
                List<File> files = new ArrayList<>();
                List<CrashInfoCallback> callbacks =
                        CrashReporter.getCallbackManager().getCrashInfoCallbacks();
                // 除了ANR, 其他类型只生成文件列表
                for (CrashInfoCallback callback : callbacks) {
                    // A null array means the callback has nothing to add for this type.
                    File[] extraFiles = callback.crashFileList(type);
                    if (extraFiles == null) {
                        continue;
                    }
                    // The total restarts for each callback, so the 20 MiB cap applies to each
                    // callback's files separately, not across callbacks.
                    long uploadFileSizeSum = 0;
                    for (File file : extraFiles) {
                        if (!file.exists() || file.isDirectory()) {
                            continue;
                        }

                        if (type == CrashType.ANR) {
                            long maxSize = 20971520L;
                            long fileSize = file.length();
                            // Each file must be at most 1 MiB and keep the total within 20 MiB.
                            // For example, with sizes of 0.5, 2 and 0.8 MiB, the 0.5 and 0.8 MiB
                            // files are taken and the 2 MiB one is skipped.
                            if (fileSize <= 1048576L
                                    && uploadFileSizeSum + fileSize <= maxSize) {
                                uploadFileSizeSum += fileSize;
                                files.add(file);
                            }
                        } else {
                            // Appends the file's absolute path and a newline to the list file for
                            // a later upload.
                            FileUtils.appendLine(
                                    extrasFile, file.getAbsolutePath() + "\n", true
                            );
                        }
                    }
                }
                // Uploading happens only for ANR, and only when at least one file passed the caps.
                if (type == CrashType.ANR && !files.isEmpty()) {
                    File[] files1 = files.toArray(new File[0]);
                    String fileUploadUrl =
                            OooOO0O_2.Oooo0().getFileUploadUrl();
                    OooOO0_2.OooOo0(fileUploadUrl, crashUUID, files1);
                    for (CrashInfoCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onFileUpload(files);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Reads the paths recorded by uploadCrashFiles and keeps existing files while the running
     * total stays within 20 MiB. It uploads them under crashUUID and reports the kept list to
     * every non-null crash-info callback.
     */
    public static void uploadExternalFiles(File logDir, String crashUUID) {
        if (!DeviceUtils.isSdcardAvailable()) {
            return;
        }
        File externalFiles = new File(logDir, "external_files");
        if (!externalFiles.exists()) {
            return;
        }
        try {
            JSONArray files = FileUtils.readJsonArray(externalFiles.getAbsolutePath());
            // A null result from the reader ends the method with nothing sent.
            if (files == null) {
                return;
            }
            List<File> fileList = new ArrayList<>();
            long uploadFileSizeSum = 0;
            for (int i = 0; i < files.length(); i++) {
                String filePath = files.optString(i);
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        long newSum = file.length() + uploadFileSizeSum;
                        // A file that would pass the cap is skipped, but later, smaller files are
                        // still tried. With 15, 8 and 4 MiB files, the 15 and 4 MiB files are
                        // kept, for 19 MiB in total.
                        if (newSum <= 20971520L) {
                            fileList.add(file);
                            uploadFileSizeSum = newSum;
                        }
                    }
                }
            }
            File[] fileArray = fileList.toArray(new File[0]);
            String fileUploadUrl =
                    OooOO0O_2.Oooo0().getFileUploadUrl();
            OooOO0_2.OooOo0(fileUploadUrl, crashUUID, fileArray);
            List<CrashInfoCallback> callbacks =
                    CrashReporter.getCallbackManager().getCrashInfoCallbacks();
            for (CrashInfoCallback callback : callbacks) {
                if (callback != null) {
                    callback.onFileUpload(fileList);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
