package app.crash;

import java.io.File;

/** Turns a caught Java crash into a report and sends it (CrashHandler picks one per crash). */
public interface CrashDisposer {
    boolean accepts(Throwable throwable);

    void dispose(long time, Thread thread, Throwable throwable, String reportDir, File stackFile,
                 String stackText, boolean ignore);
}
