/*
 * Turns a JSON string into a CloudMessage when run, then offers it to the dispatcher's filters in
 * order until one accepts it. An empty or unparsable string leaves the message null, so no filter
 * sees it, though debug mode still logs the null.
 */
package app.cloud.message;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import app.context.AppContext;

import app.log.LogMessageBuilder;

import app.cloud.message2.CloudMessage;

import app.cloud.handler2.MessageFilter;

import org.json.JSONObject;

public class CloudMessageTask implements Runnable {
    public final String json;
    public final MessageDispatcher dispatcher;

    public CloudMessageTask(MessageDispatcher dispatcher, String json) {
        this.dispatcher = dispatcher;
        this.json = json;
    }

    @Override
    public void run() {
        MessageDispatcher dispatcher = this.dispatcher;
        String json = this.json;

        CloudMessage cloudMessage = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                CloudMessage parsed = new CloudMessage();
                JSONObject root = new JSONObject(json);
                parsed.commandId = root.optString("command_id");
                parsed.type = root.optString("type");
                // optString returns a nested object as its JSON text, which is parsed again into
                // extras; if params is absent, extras stays an empty object.
                String paramsJson = root.optString("params");
                JSONObject paramsObject = new JSONObject();
                if (!TextUtils.isEmpty(paramsJson)) {
                    paramsObject = new JSONObject(paramsJson);
                }
                parsed.params = paramsJson;
                parsed.extras = paramsObject;
                // Assigned only after every step succeeds, so a half-filled message is never
                // dispatched.
                cloudMessage = parsed;
            } catch (Exception ignore) {
                // a malformed message is dropped
            }
        }
        boolean debugMode = AppContext.isDebugMode();
        if (debugMode) {
            Log.d("ApmInsight", LogMessageBuilder.build(new String[]{
                    "handleCloudMessageInternal cloudMessage=" + cloudMessage}));
        }

        if (cloudMessage != null) {
            Iterator<MessageFilter> it = dispatcher.filters.iterator();

            // stop at the first filter that handles the message
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // A filter returning true keeps later filters from seeing the message, so list
                // order sets priority.
                if (it.next().accept(cloudMessage)) {
                    break;
                }

            }
        }
    }
}
