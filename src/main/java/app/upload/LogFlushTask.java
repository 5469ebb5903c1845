/*
 * Runnable that moves logs held early in a LogBuffer into UploadManager once the delegate's
 * OooO0o0 flag is set; UploadManager.onTick submits it. The buffer is copied and cleared under its
 * own lock. Each entry is then passed to addLog outside that lock, so addLog can take other locks
 * without holding the buffer.
 */
package app.upload;

import com.bytedance.apm.internal.ApmDelegate;

import java.util.LinkedList;

public class LogFlushTask implements Runnable
{
    public final LogBuffer logBuffer;

    public LogFlushTask(LogBuffer logBuffer)
    {
        this.logBuffer = logBuffer;
    }

    @Override
    public void run()
    {
        try {
            // While the flag is false nothing is taken, so entries stay buffered for a later tick.
            if (ApmDelegate.OooOO0O_2.OooO00o.OooO0o0) {
                LinkedList<LogEntry> pending = new LinkedList<LogEntry>();
                synchronized (logBuffer.entries) {
                    pending.addAll(logBuffer.entries);
                    logBuffer.entries.clear();
                }
                while (!pending.isEmpty()) {
                    LogEntry entry = pending.poll();
                    if (entry != null) {
                        UploadManager.getInstance().addLog(entry.tag, entry.json, null, false);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
