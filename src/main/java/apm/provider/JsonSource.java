/*
 * Base type for sources that render themselves as a JSONObject.
 */
package apm.provider;

import org.json.JSONObject;

public abstract class JsonSource {

    public abstract JSONObject toJson();
}
