package app.device;

/**
 * Module switches ("module", "key") come with the server's crash config, which this app does not
 * fetch (CrashConfigManager stays out of the build): none is available and every switch reads 0, off.
 */
public class SwitchConfig {
    public static boolean isAvailable() {
        return false;
    }

    public static int getInt(String module, String key) {
        return 0;
    }
}
