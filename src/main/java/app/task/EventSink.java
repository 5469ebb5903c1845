/*
 * Declares a sink that takes an event name with a message and tells whether it is enabled.
 */
package app.task;

public interface EventSink {
    void report(String event, String message);

    boolean isEnabled();
}
