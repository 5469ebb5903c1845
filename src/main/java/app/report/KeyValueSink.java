/*
 * Receives string key/value pairs one at a time through setKeyValue.
 */
package app.report;

public interface KeyValueSink {
    void setKeyValue(String key, String value);
}
