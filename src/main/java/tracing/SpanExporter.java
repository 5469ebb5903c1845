package tracing;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import trace.TraceSpan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpanExporter {

    public static final ConcurrentHashMap<String, TraceSpan> spans = new ConcurrentHashMap<>(4);

    /**
     * Appends one JSON object per recorded span to the array. Each span is removed from the map
     * before it is serialized, so spans are exported at most once even if serialization fails.
     */
    public static void flushSpans(JSONArray array) {
        try {
            if (spans == null || spans.isEmpty()) {
                return;
            }

            for (Map.Entry<String, TraceSpan> entry : spans.entrySet()) {
                String key = entry.getKey();
                TraceSpan value = entry.getValue();
                spans.remove(key, value);
                JSONObject jsonObject = new JSONObject();
                // Keys are either "module#span" or just "span".
                String[] names = key.split("#");
                // Keys with two or more '#' split into more parts and get neither name field.
                if (names.length == 2) {
                    jsonObject.put("module_name", names[0]);
                    jsonObject.put("span_name", names[1]);
                } else if (names.length == 1) {
                    jsonObject.put("span_name", names[0]);
                }
                jsonObject.put("start", value.start);
                jsonObject.put("end", value.end);
                jsonObject.put("thread", value.thread);
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
