/*
 * When run, wraps the event name, category and properties in a UiActionLog and dispatches it on
 * the EventBus singleton.
 */
package app.task2;

import apm.net.event.UiActionLog;

import apm.monitor.net.EventBus;

import org.json.JSONObject;

public class EventTask implements Runnable {

    public final String eventName;
    public final String category;
    public final JSONObject properties;

    public EventTask(final String event, final String category, final JSONObject properties) {
        this.eventName = event;
        this.category = category;
        this.properties = properties;
    }

    @Override
    public void run() {
        // No exception handling here, so a failure in dispatch propagates out of run.
        EventBus.getInstance().dispatch(
                new UiActionLog(eventName, category, properties, null));
    }

}
