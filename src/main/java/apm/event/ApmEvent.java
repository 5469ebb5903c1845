/*
 * Contract for monitoring events: a name, a validity check and a JSON form.
 */
package apm.event;

import org.json.JSONObject;

public interface ApmEvent {
    public String getName();

    public boolean isValid();

    public JSONObject toJson();
}
