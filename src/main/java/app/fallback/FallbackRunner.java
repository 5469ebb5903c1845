package app.fallback;

import android.content.Context;
import android.os.HandlerThread;

import com.ralnevan.insight.upload.CrashUploader;

import java.io.File;

import app.device.DefaultThreadHolder;
import app.report.CrashReport;
import app.util.AppPaths;
import app.util.FileUtils;
import app.util.Logger2;

/**
 * Sends the crashes an earlier run caught but never handed to the uploader (the process ended
 * first): each crash directory still holding its stack file becomes a report; a sent one is
 * removed. Ignored crashes (directories named with "_ignore") stay.
 */
public class FallbackRunner {
    private final Context context;

    private FallbackRunner(Context context) {
        this.context = context;
    }

    public static FallbackRunner create(HandlerThread thread, Context context) {
        return new FallbackRunner(context);
    }

    public void execute() {
        DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
            @Override
            public void run() {
                File[] dirs = AppPaths.getCrashDir(context).listFiles();
                if (dirs == null) {
                    return;
                }
                for (File dir : dirs) {
                    File stack = new File(dir, "logEventStack");
                    if (dir.getName().endsWith("_ignore") || !stack.exists()) {
                        continue;
                    }
                    try {
                        CrashReport report = new CrashReport();
                        report.put("data", FileUtils.readFile(stack.getAbsolutePath()));
                        report.put("crash_dir", dir.getName());
                        report.put("upload_scene", "launch_scan");
                        if (CrashUploader.getInstance().uploadDirect(stack.lastModified(), report.toJson())) {
                            FileUtils.deleteFile(dir);
                        }
                    } catch (Throwable e) {
                        Logger2.logError(e);
                    }
                }
            }
        });
    }
}
