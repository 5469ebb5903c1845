/*
 * Rewrites an upload body in place so that each item in every log's data array becomes an object
 * with payload and log_type keys, and returns the same object.
 */
package apm.provider;

import json.JsonMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogTransformer implements JsonMapper {

    public JsonLogTransformer(ProviderFactoryD factoryD){
    }

    @Override
    public JSONObject map(JSONObject obj) {
        try {
            // A missing or non-array list throws JSONException, which is printed, and obj comes
            // back as it was; logs without a data array are skipped.
            JSONArray logList = obj.getJSONArray("list");
            if (logList != null && logList.length() > 0) {
                for (int i = 0, j = logList.length(); i < j; i++) {
                    JSONObject log = logList.optJSONObject(i);
                    JSONArray data = log.optJSONArray("data");
                    if (data == null) {
                        continue;
                    }
                    JSONArray wrapData = new JSONArray();
                    if (data.length() > 0) {
                        for (int k = 0, l = data.length(); k < l; k++) {
                            JSONObject item = data.optJSONObject(k);
                            // For an item {"service":"net","ms":5} this yields
                            // {"payload":{"service":"net","ms":5},"log_type":"net"}; an item
                            // without service gets no log_type key, since putting null removes it.
                            JSONObject wrapItem = new JSONObject();
                            wrapItem.put("payload", item);
                            wrapItem.put("log_type", item.opt("service"));
                            wrapData.put(wrapItem);
                        }
                    }
                    log.put("data", wrapData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
