/*
 * Keeps byte counts for one business label as a running total plus a per-source breakdown, and
 * writes them to JSON either with every source or only with sources at or above a minimum.
 * addUsage updates both counts together, so totalUsage equals the sum of the sourceUsage values as
 * long as nothing else changes them.
 */
package traffic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BizTraffic {
    public String biz;
    public long totalUsage;
    public Map<String, Long> sourceUsage;

    public BizTraffic(String biz) {
        this.totalUsage = 0L;
        this.biz = biz;
        this.sourceUsage = new HashMap<>();
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            jSONObject.put("biz", this.biz);
            jSONObject.put("usage", this.totalUsage);
            Map<String, Long> map = this.sourceUsage;
            // The detail array is put even when no source exists, so the output has biz, usage and
            // detail keys unless a put throws. In that case the exception is swallowed and a
            // partly filled object is returned.
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, Long> entry : this.sourceUsage.entrySet()) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("source_id", entry.getKey());
                    jSONObject2.put("usage", entry.getValue());
                    jSONArray.put(jSONObject2);
                }
            }
            jSONObject.put("detail", jSONArray);
        } catch (JSONException unused) {
        }
        return jSONObject;
    }

    public JSONObject toJsonAboveMinimum(long j) {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            jSONObject.put("biz", this.biz);
            jSONObject.put("usage", this.totalUsage);
            Map<String, Long> map = this.sourceUsage;
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, Long> entry : this.sourceUsage.entrySet()) {
                    // Example: with sources a=50 and b=200 and j=100, only b appears in detail,
                    // while usage still reports the full 250.
                    if (entry.getValue().longValue() >= j) {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("source_id", entry.getKey());
                        jSONObject2.put("usage", entry.getValue());
                        jSONArray.put(jSONObject2);
                    }
                }
            }
            jSONObject.put("detail", jSONArray);
        } catch (JSONException unused) {
        }
        return jSONObject;
    }

    public void addUsage(String str, long j) {
        // For a new source the amount is stored as is. For a known one it is added to the old
        // value, so 10 followed by 5 gives 15, and totalUsage grows by the same j either way.
        if (this.sourceUsage.containsKey(str)) {
            Map<String, Long> map = this.sourceUsage;
            map.put(str, map.get(str) + j);
        } else {
            this.sourceUsage.put(str, j);
        }
        this.totalUsage += j;
    }
}
