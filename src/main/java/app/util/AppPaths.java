package app.util;

import android.content.Context;

import com.ralnevan.insight.MouseSensitivitySettings;

import java.io.File;
import java.util.UUID;

/** Where the crash reporter keeps its files, under the app's files directory. */
public class AppPaths {
    private static File dir(Context context, String name) {
        return new File(context.getFilesDir(), "npth/" + name);
    }

    public static File getDataDir(Context context) {
        return new File(context.getApplicationInfo().dataDir);
    }

    /** One directory per crash, holding its stack file. */
    public static File getCrashDir(Context context) {
        return dir(context, "crash");
    }

    /** Reports of native crashes, written by the native library. */
    public static File getDefaultDir() {
        return dir(MouseSensitivitySettings.getContext(), "native");
    }

    public static File getContextDir(Context context) {
        return dir(context, "context");
    }

    /** Reports waiting to be sent: each is deleted once the server took it. */
    public static File getUploadDir(Context context) {
        return dir(context, "upload");
    }

    public static File getReportDir(Context context) {
        return dir(context, "report");
    }

    public static File getAttachmentFile(Context context, String name) {
        return new File(dir(context, "attachment"), name);
    }

    public static File getTraceFile(Context context, String name) {
        return new File(dir(context, "trace"), name);
    }

    public static String getUploadFileName() {
        return "json_" + System.currentTimeMillis() + "_" + UUID.randomUUID();
    }

    public static String getDirectFileName(String appId) {
        return "direct_" + appId + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID();
    }
}
