/*
 * Pairs a log tag with its JSON text for queuing and upload.
 */
package app.upload;

public class LogEntry
{
    public String tag;
    public String json;

    public LogEntry(String tag, String json)
    {
        this.tag = tag;
        this.json = json;
    }
}
