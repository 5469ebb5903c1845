/*
 * Stat holder with an empty path that keeps a list of CPU directories and a list of CPU ids.
 */
package app.stat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CpuFreqDirs extends StatFile {

    public List<File> cpuDirs = new ArrayList<>();

    public List<Integer> cpuIds = new ArrayList<>();

    public CpuFreqDirs() {
        super("");
    }
}
