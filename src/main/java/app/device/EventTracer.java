package app.device;

import app.util.Logger2;

/** The reporter's own milestones, to its log. */
public class EventTracer {
    public static void record(String event, String value) {
        Logger2.log(event + ": " + value);
    }
}
