/*
 * Defaults to /proc/self/time_in_state; another path can be supplied.
 */
package app.stat;

public class TimeInStateFile extends StatFile {

    public TimeInStateFile() {
        this("/proc/self/time_in_state");
    }

    public TimeInStateFile(String path) {
        super(path);
    }
}
