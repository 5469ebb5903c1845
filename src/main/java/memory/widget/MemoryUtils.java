/*
 * Heap-usage and file helpers: used heap as a percentage of the cached maximum heap, and a
 * recursive directory delete.
 */
package memory.widget;

import java.io.File;
import java.math.BigDecimal;

public class MemoryUtils {
    public static long maxMemory = -1;

    /** Returns the used heap as a percentage of the maximum heap. */
    public static float getMemoryUsage() {
        long totalMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        BigDecimal b1 = new BigDecimal(totalMemory);
        if (maxMemory == -1) {
            maxMemory = Runtime.getRuntime().maxMemory();
        }
        BigDecimal b2 = new BigDecimal(maxMemory);
        // Divides to four decimals with rounding mode 4 (half up), then scales; for example 64 MB
        // used of 256 MB gives 0.2500 times 100, or 25.0.
        return (float) b1.divide(b2, 4, 4).doubleValue() * 100;
    }

    public static void deleteDir(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (file.isDirectory()) {
                    deleteDir(f);
                }
            }
        }
        // Runs after the children are handled, so the directory itself is deleted last.
        file.delete();
    }
}
