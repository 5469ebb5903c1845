/*
 * Holds one cloud control message: its type, which decides the handler, the commandId used for
 * throttling and reports, extras, and a parameter string.
 */
package app.cloud.message2;

import org.json.JSONObject;

/**
 * 云控消息
 */
public class CloudMessage {
    public String type; // 消息的类型
    public String commandId; // Cloud 端返回的 commandId
    public JSONObject extras;

    public String params;

    @Override
    public String toString() {
        // extras is left out of the text, and send_time is always printed as 0.
        return "CloudMessage{" +
                "mParams='" + params + '\'' +
                ", mType=" + type +
                ", send_time=" + 0 +
                ", command_id='" + commandId + '\'' +
                '}';
    }
}
