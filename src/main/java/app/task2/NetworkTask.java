/*
 * Builds a "network" ServiceLog from the request's timing, URL, method, error text, status code
 * and extra JSON, dispatches it through NetworkModule's holder instance, and then sends it. If
 * sending returns a body, the log's extra data is merged into that body and written to
 * ApmPlusLogger.
 */
package app.task2;

import apm.monitor.net.NetworkModule;

import apm.net.event.ServiceLog;

import apm.monitor.filter.ApmUtils;

import apm.plus.log.ApmPlusLogger;

import org.json.JSONObject;

public class NetworkTask implements Runnable {
    public final long beginMs;
    public final long endMs;
    public final String url;
    public final String method;
    public final String error;
    public final int statusCode;
    public final JSONObject extra;

    public NetworkTask(
            final long start, final long end,
            final String url, final String method,
            final String error, final int code, final JSONObject ex) {
        this.beginMs = start;
        this.endMs = end;
        this.url = url;
        this.method = method;
        this.error = error;
        this.statusCode = code;
        this.extra = ex;
    }

    @Override
    public void run() {
        ServiceLog log = new ServiceLog("network", beginMs, endMs,
                url, method, error, statusCode, extra);
        // reading this static field initialises NetworkModule
        int state = NetworkModule.state;
        // Dispatch sits outside the try, so an exception here leaves run and the send below never
        // happens.
        NetworkModule.Holder.instance.dispatch(log);
        // Any Throwable from sending, merging or logging is discarded, so run completes normally
        // after a successful dispatch.
        try {
            JSONObject body = log.send();
            if (body != null) {
                ApmUtils.mergeJson(body, log.extra);
                ApmPlusLogger.instance.log(body.toString());
            }
        } catch (Throwable th) {
        }
    }

}
