/*
 * Holds one traced unit of work: its name, thread and process, timing and sequence values, stack
 * traces and JSON sections. copy() duplicates every field into a new record.
 */
package app.monitor.looper;

import org.json.JSONObject;

public class TraceRecord {
    public String name;
    public String threadName;
    public String processName;
    public String tag;
    public long timestamp;
    public long sequence;
    public long startTime;
    public long endTime;
    public long elapsed;
    public boolean sent;

    public JSONObject extras;

    public StackTraceElement[] stackTrace;
    public StackTraceElement[] callerStack;

    public JSONObject header;
    public JSONObject payload;
    public JSONObject summary;

    public TraceRecord(long timestamp, String name) {
        // Sequence starts at -1 and sent at false until callers set them.
        this.sequence = -1L;
        this.sent = false;
        this.timestamp = timestamp;
        this.name = name;
    }

    /**
     * Shallow copy: the stack arrays and JSONObjects are shared with the original, so mutating
     * extras or payload on the copy also changes the original.
     */
    public TraceRecord copy() {
        TraceRecord tr = new TraceRecord(this.timestamp, this.name);
        tr.sequence = this.sequence;
        tr.startTime = this.startTime;
        tr.sent = this.sent;
        tr.endTime = this.endTime;
        tr.elapsed = this.elapsed;
        tr.stackTrace = this.stackTrace;
        tr.callerStack = this.callerStack;
        tr.threadName = this.threadName;
        tr.processName = this.processName;
        tr.tag = this.tag;
        tr.extras = this.extras;
        tr.header = this.header;
        tr.payload = this.payload;
        tr.summary = this.summary;
        return tr;
    }
}
