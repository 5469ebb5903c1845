/*
 * Lazily created singleton whose createDefaultStats builds a new JSONObject on each call, with
 * process_usage and stat_speed both set to -1.0.
 */
package apm.perf.collect;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessStats {

    public static volatile ProcessStats instance;

    /**
     * This is double-checked locking on a volatile field.
     */
    public static ProcessStats getInstance() {
        if (instance == null) {
            synchronized (ProcessStats.class) {
                if (instance == null) {
                    instance = new ProcessStats();
                }
            }
        }
        return instance;
    }

    //返回默认的统计值
    public JSONObject createDefaultStats() {
        JSONObject object = new JSONObject();
        try {
            object.put("process_usage", -1.0);
            object.put("stat_speed", -1.0);
        } catch (JSONException e) {
            // On a JSONException, an empty object is returned rather than a partly filled one.
            object = new JSONObject();
        }
        return object;
    }
}
