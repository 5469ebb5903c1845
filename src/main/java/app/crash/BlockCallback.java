package app.crash;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.upload.CrashUploader;

import java.io.File;

import app.crash.collect.CrashBus;
import app.report.CrashReport;
import app.util.FileUtils;

/**
 * The Java crash disposer: builds the report through the crash bus, tells the crash callbacks and
 * uploads it at once. The uploader keeps the report in its upload directory until the server takes
 * it (a later start sends what is left there), so the crash's own directory is removed.
 */
public class BlockCallback implements CrashDisposer {
    private final Context context;
    private final CrashType type;

    public BlockCallback(Context context) {
        this(context, CrashType.JAVA);
    }

    protected BlockCallback(Context context, CrashType type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public boolean accepts(Throwable throwable) {
        return true;
    }

    @Override
    public void dispose(long time, Thread thread, Throwable throwable, String reportDir, File stackFile,
                        String stackText, boolean ignore) {
        // An ignored crash keeps its renamed directory and is not sent.
        if (ignore) {
            return;
        }
        CrashReport report = CrashReport.create(time, context, thread, throwable);
        report = CrashBus.getInstance().process(type, report);
        CrashHandler.getInstance().notifyCrashCallbacks(thread, throwable, type == CrashType.LAUNCH, report);
        CrashUploader.getInstance().uploadDirect(time, report.toJson());
        FileUtils.deleteFile(stackFile.getParentFile());
    }
}
