/*
 * Stores one process-wide static int mode that setCurrentMode overwrites and getCurrentMode
 * returns.
 */
package app.state;

public class RuntimeState {
    // 进程内保存的当前模式，默认 0
    private static int currentMode;

    public static int getCurrentMode() {
        return currentMode;
    }

    public static void setCurrentMode(int mode) {
        currentMode = mode;
    }
}
