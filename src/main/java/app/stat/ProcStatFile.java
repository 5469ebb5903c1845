/*
 * Defaults to /proc/self/stat for the current process; another path can be supplied.
 */
package app.stat;

public class ProcStatFile extends StatFile{
    /**
     * In that file the process name is enclosed in parentheses, so ')' marks its end.
     */
    public static final Character processNameEnd = ')';
    public ProcStatFile() {
        this("/proc/self/stat");
    }
    public ProcStatFile(String path) {
        super(path);
    }
}
