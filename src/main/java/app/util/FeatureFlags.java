package app.util;

import com.ralnevan.insight.OooOO0O_2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Test flags (bits of the system property npth.testFlags) that make the crash path fail on purpose,
 * and the common parameters added to each upload.
 */
public class FeatureFlags {

    private static int flags() {
        try {
            return Integer.decode(System.getProperty("npth.testFlags", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isTestEnabled(int flag) {
        return (flags() & flag) != 0;
    }

    public static boolean isEnabled(int flag) {
        return isTestEnabled(flag);
    }

    public static void addCommonParams(JSONObject data) throws Exception {
        for (Map.Entry<String, Object> entry : OooOO0O_2.OooO().OooO0o0().getCommonParams().entrySet()) {
            data.put(entry.getKey(), entry.getValue());
        }
    }
}
