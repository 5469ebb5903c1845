/*
 * Base for stat sources: a path, a File that starts null and the last StatInfo read, all printed
 * by toString. Subclasses only supply the path.
 */
package app.stat;

import java.io.File;

public abstract class StatFile {
    public String path;
    public File file = null;
    public StatInfo lastInfo = null;

    public StatFile(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "BaseStatFile{" +
                "mPath='" + path + '\'' +
                ", mFile=" + file +
                ", mLastInfo=" + lastInfo +
                '}';
    }
}
