/*
 * When run, wraps the event name and its metrics, dimension and attachment JSON in a
 * MetricsHolder, attaches ParamCache's JSON as common parameters, dispatches it on the EventBus,
 * then sends it and writes any returned body to ApmPlusLogger.
 */
package app.task2;

import apm.net.event.MetricsHolder;

import apm.monitor.net.EventBus;

import apm.plus.log.ApmPlusLogger;

import apm.cache.ParamCache;

import org.json.JSONObject;

public class RequestTask implements Runnable {

    public final String eventName;
    public final JSONObject params;
    public final JSONObject header;
    public final JSONObject other;

    public RequestTask(final String event, final JSONObject metrics,
            final JSONObject dimen, final JSONObject attach) {
        this.eventName = event;
        this.params = metrics;
        this.header = dimen;
        this.other = attach;
    }

    @Override
    public void run() {
        MetricsHolder log = new MetricsHolder(eventName, "", 
                params, header, other);
        // Set before dispatch, so the common parameters are already on the log when dispatch and
        // send see it.
        log.commonParams = ParamCache.getInstance().toJson();

        EventBus.getInstance().dispatch(log);
        // Only the send and logging are guarded; unlike NetworkTask, the returned body is logged
        // without merging in extra data.
        try {
            JSONObject body = log.send();
            if (body != null) {
                ApmPlusLogger.instance.log(body.toString());
            }
        } catch (Throwable th) {
        }
    }

}
