/*
 * Holds logs recorded before uploading is ready, plus a flag marking that they have been handed
 * off for flushing.
 */
package app.upload;

import java.util.LinkedList;

public class LogBuffer
{
    public final LinkedList<LogEntry> entries = new LinkedList<LogEntry>();
    public volatile boolean enabled = false;
}
