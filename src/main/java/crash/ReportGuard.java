/*
 * Keeps a static flag that initOnce sets on its first call.
 */
package crash;

public class ReportGuard {
    private static boolean initialized;

    public static void initOnce() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
