/*
 * Singleton that collects tagged JSON logs and schedules batched uploads. addLog can wrap crash
 * logs, keeps at most 41 entries in a LogBuffer while the delegate's OooO0o0 flag is false, and
 * otherwise filters by tag and service switch before appending to logs under the class lock. An
 * UploadTask is submitted when the list already holds 20 entries at add time. onTick also submits
 * one on time or size thresholds, flushes the early buffer, and lifts the server-error block after
 * 30 minutes. UploadTask drains logs and may set blockState, which makes addLog drop new logs.
 */
package app.upload;

import android.text.TextUtils;

import apm.async.AsyncEventManager;
import apm.constant.Constants;
import com.bytedance.apm.config.SlardarConfigManagerImpl;
import com.bytedance.apm.internal.ApmDelegate;

import java.util.LinkedList;

import org.json.JSONObject;

public class UploadManager implements AsyncEventManager.AsyncEventListener
{
    public static volatile UploadManager instance;
    public static final Object lock = new Object();

    public final LinkedList<LogEntry> logs = new LinkedList<LogEntry>();
    public static String UPLOAD_URL = Constants.DEFAULT_UPLOAD_URL;
    public volatile JSONObject header;
    public volatile int totalNum;
    public volatile long lastPushTime;
    public volatile boolean blockState;
    public volatile LogBuffer buffer;
    public volatile long lastBlockTime;

    public static UploadManager getInstance() {
        if ( instance == null ) {
            synchronized (UploadManager.lock) {
                if( instance == null ) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public UploadManager()
    {
        // The listener is registered before buffer is assigned; a tick arriving in between finds
        // buffer null and skips the flush step.
        AsyncEventManager.getInstance().addListener(this);
      this.buffer = new LogBuffer();
    }

    /**
     * An empty tag or log is ignored; every exception, including invalid JSON in a crash log, is
     * caught and printed so callers never see it.
     */
    public void addLog(String tag, String log, String reason, boolean isCrash) {
        try {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(log)) {
                return;
            }
            // Crash logs are parsed as JSON, tagged log_type=log_exception, and given the reason
            // as extraMessage, cut to 10240 characters; a 12000-character reason keeps its first
            // 10240.
            if (isCrash) {
                JSONObject jsonObject = new JSONObject(log);
                jsonObject.put("log_type", "log_exception");
                if (reason != null) {
                    if (reason.length() > 10240) {
                        jsonObject.put("extraMessage", reason.substring(0, 10240));
                    }
                    else {
                        jsonObject.put("extraMessage", reason);
                    }
                }
                log = jsonObject.toString();
            }
            final ApmDelegate delegate = ApmDelegate.OooOO0O_2.OooO00o;
            if (!delegate.OooO0o0) {
                // keep the most recent logs until the delegate is ready
                if (this.buffer != null && !this.buffer.enabled) {
                    final LinkedList<LogEntry> logs = this.buffer.entries;
                    synchronized (logs) {
                        // With the check at size > 40 before adding, the buffer settles at 41
                        // entries, and each new entry drops the oldest.
                        if (this.buffer.entries.size() > 40) {
                            this.buffer.entries.poll();
                        }
                        this.buffer.entries.add(new LogEntry(tag, log));
                    }
                }
                return;
            }
            // The log goes through if the delegate accepts the tag via OooO0Oo or the config
            // manager's service switch is on for reason.
            final boolean value = delegate.OooO0Oo(tag);
            final SlardarConfigManagerImpl configManager = delegate.OooO0Oo;
            boolean serviceSwitch = false;
            if (delegate.OooO0o0) {
                if (configManager != null) {
                    serviceSwitch = configManager.getServiceSwitch(reason);
                }
            }
            if (!value && !serviceSwitch) {
                return;
            }
            // While blocked after a server error, new logs are dropped rather than queued.
            if (this.blockState) {
                return;
            }
            boolean b2 = false;
            final Object lock = UploadManager.lock;
            synchronized (lock) {
                // size is read before adding, so a batch is triggered when an entry arrives at
                // size 20, that is, the 21st entry; totalNum then becomes 21.
                final int size = this.logs.size();
                if (size >= 20) {
                    b2 = true;
                }
                this.logs.add(new LogEntry(tag, log));
                this.totalNum = size + 1;
            }
            if (b2) {
                // lastPushTime is reset so onTick's 20-minute idle rule restarts from this push.
                this.lastPushTime = System.currentTimeMillis();
                AsyncEventManager.instance.submitNormal(new UploadTask(this));
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onTick(long duration)
    {
        try {
            // The early buffer is flushed on every tick until the flag allows it to be marked
            // enabled; after that, addLog stops buffering and this step no longer runs.
            if (buffer != null && !buffer.enabled) {
                if (ApmDelegate.OooOO0O_2.OooO00o.OooO0o0) {
                    buffer.enabled = true;
                }
                AsyncEventManager.instance.submitNormal(new LogFlushTask(buffer));
            }
            final long currentTimeMillis = System.currentTimeMillis();
            boolean flag = false;
            // Uploads when there are logs and more than 1200000 ms (20 minutes) have passed since
            // the last push, or when more than 20 are pending regardless of time.
            if ((currentTimeMillis - this.lastPushTime > 1200000L && this.totalNum > 0) || this.totalNum > 20) {
                this.lastPushTime = System.currentTimeMillis();
                flag = true;
            }
            if (flag) {
                AsyncEventManager.instance.submitNormal(new UploadTask(this));
            }
            // A block lasts 1800000 ms (30 minutes) from lastBlockTime and is lifted only here, on
            // a tick.
            if (this.blockState && currentTimeMillis - this.lastBlockTime > 1800000L) {
                this.blockState = false;
            }
        }
        catch (Throwable t) {
            t.printStackTrace();

        }

    }
}
