package app.device;

import app.util.Logger2;

/** Activity lifecycle events and app states, to the reporter's log. */
public class EventLogger {
    public static void logEvent(String type, String name, String event, long time) {
        Logger2.log(type + " " + name + " " + event + " " + time);
    }

    public static void setState(String key, String value) {
        Logger2.log("state " + key + "=" + value);
    }
}
