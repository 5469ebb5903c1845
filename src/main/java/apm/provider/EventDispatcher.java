/*
 * Receives a JSON result and, only while ApmContext reports enabled, posts a task to the async
 * event manager that hands that same object to each listener in ApmUtils.listeners.
 */
package apm.provider;

import java.util.List;

import apm.monitor.filter.ApmUtils;

import apm.core.ApmContext;

import apm.async.AsyncEventManager;

import app.callback.JsonListener;

import app.cache4.JsonCallback;

import org.json.JSONObject;

public class EventDispatcher implements JsonCallback {

    public EventDispatcher(HeaderInfoProvider headerInfoProvider) {

    }

    @Override
    public void onResult(final JSONObject json) {
        // The check runs on the caller's thread before posting, so nothing is queued while
        // disabled.
        if (!ApmContext.isEnabled()) {
            return;
        }
        AsyncEventManager.instance.post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the task runs, not when it was posted.
                List<JsonListener> list = ApmUtils.listeners;
                if (list != null) {
                    for (JsonListener listener : list) {
                        listener.onEvent(json);
                    }
                }
            }
        });

    }
}
