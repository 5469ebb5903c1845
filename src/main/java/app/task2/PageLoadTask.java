/*
 * When run, builds a page_load MetricsHolder with one metric, paramName mapped to paramValue, and
 * a header containing the scene, then dispatches it on the EventBus singleton.
 */
package app.task2;

import apm.net.event.MetricsHolder;

import apm.monitor.net.EventBus;

import org.json.JSONObject;

public class PageLoadTask implements Runnable {

    public final String paramName;
    public final long paramValue;
    public final String scene;

    public PageLoadTask(final String param, final long value, final String scene) {
        this.paramName = param;
        this.paramValue = value;
        this.scene = scene;
    }

    @Override
    public void run() {
        // Building the JSON or dispatching may throw; any such exception is discarded, so no event
        // is sent and run returns quietly.
        try {
            JSONObject params = new JSONObject();
            params.put(paramName, paramValue);
            JSONObject header = new JSONObject();
            header.put("scene", scene);
            MetricsHolder log = new MetricsHolder(
                    "page_load", "page_load", "", false, params, header, null);
            EventBus.getInstance().dispatch(log);
        } catch (Exception ex) {
        }
    }

}
