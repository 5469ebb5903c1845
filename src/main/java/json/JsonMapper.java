/*
 * Declares a mapping that turns one JSON object into another JSON object.
 */
package json;

import org.json.JSONObject;

public interface JsonMapper {
    JSONObject map(JSONObject jsonObject);
}
