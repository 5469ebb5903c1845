/*
 * Stat holder with an empty path for nested lists of frequency files; freqCount starts at -1 and
 * initialized at false.
 */
package app.stat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CpuFreqFiles extends StatFile {

    public boolean initialized = false;
    public List<List<File>> freqFileLists = new ArrayList<>();
    public int freqCount = -1;

    public CpuFreqFiles() {
        super("");
    }
}
