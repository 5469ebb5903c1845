package app.util;

import java.io.File;

public class FdCounter {
    /** The process's open file descriptors, -1 when they can't be listed. */
    public static int count() {
        String[] fds = new File("/proc/self/fd").list();
        return fds == null ? -1 : fds.length;
    }
}
