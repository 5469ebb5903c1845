/*
 * Watches the main looper by registering a TraceListener whose start and end callbacks feed
 * onTick. onTick groups messages into MessageRecords whenever the time since the last dispatch
 * exceeds a threshold, and keeps them in a ring buffer. When constructed with start true or with
 * enabled set, a background MessageQueueThread also runs samplerTask every 300 ms; it spots one
 * long-running message through messageSeq and stores main-thread stacks in a SampleBuffer. start
 * must run first because it creates messageBuffer.
 */
package app.anr;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.device.MessageQueueThread;
import app.device.ThreadCpuStat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LooperMonitor {
    /**
     * Number of further samples with an unchanged sequence needed before another stack is taken.
     */
    private static int sampleCountThreshold = 2;
    private final MessageQueueThread looperThread;
    /**
     * Read only in the constructor, so it must be set before construction to enable sampling.
     */
    public static boolean enabled = false;
    private int messageCount = 0;
    private int bufferSize = 100;
    /**
     * setDefaultThresholds overwrites this with 300 in start, so 200 only holds before start.
     */
    private int blockThresholdMs = 200;
    private long lastDispatchTime = -1L;
    private long lastTickTime = -1L;
    /**
     * Stays -1 until the first onTick sets it to the calling thread's id; buildRecord then reads
     * that thread's CPU time.
     */
    private int mainThreadId = -1;
    private long lastCpuTime = -1L;
    private volatile boolean started = false;
    private boolean recordPending = false;
    /**
     * Volatile because the listener writes it on the dispatching thread and samplerTask reads it
     * on the looper_monitor thread.
     */
    private volatile boolean messageActive = false;
    private MessageBuffer messageBuffer;
    private TraceListener traceListener;
    private String currentMessage;
    private String pendingMessage;

    private SampleBuffer sampleBuffer;

    private Runnable samplerTask = new Runnable() {
        private long lastSampleTime = 0L;
        private int lastSeq = -1;
        private int sameSeqCount = 0;
        private int reportedCount = 0;
        private long stableSince;

        @Override
        public void run() {
            long currentTime = SystemClock.uptimeMillis();
            SampleRecord record = sampleBuffer.obtain();
            // An unchanged sequence means no message started or ended since the last sample.
            if (lastSeq == messageSeq) {
                sameSeqCount++;
            } else {
                sameSeqCount = 0;
                reportedCount = 0;
                stableSince = currentTime;
            }
            lastSeq = messageSeq;
            // Capture the main thread stack when one message has been running for a while
            if (sameSeqCount > 0 && sameSeqCount - reportedCount >= sampleCountThreshold
                    && lastSampleTime != 0L) {
                // Example: with the sequence unchanged from t=0, samples at 300 and 600 do not
                // capture, because 600 is not over 700. At 900 the count is 3, 3-0 >= 2 and 900 >
                // 700, so a stack is taken and reportedCount becomes 3; the next capture comes at
                // count 5, t=1500.
                if (currentTime - stableSince > 700L && messageActive) {
                    record.stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                    reportedCount = sameSeqCount;
                }
            }

            record.inMessage = messageActive;
            // Lateness against the 300 ms period. If the last sample ended at 1000 and this one
            // starts at 1350, the delay is 50; on the first run lastSampleTime is 0, so the value
            // is large.
            record.delayMs = currentTime - lastSampleTime - 300L;
            record.startTime = currentTime;
            long now = SystemClock.uptimeMillis();
            // Measures how long this sampling pass itself took.
            record.durationMs = now - currentTime;
            record.sequence = messageSeq;
            lastSampleTime = now;
            // Reschedules itself, so sampling continues for as long as looperThread runs.
            looperThread.postDelayed(samplerTask, 300L);
            sampleBuffer.add(record);
        }
    };
    Listener listener = new Listener() {
    };
    /**
     * Written by onTick on the dispatching thread and read by samplerTask; it is masked to 16
     * bits, so it cycles through 0 to 65535.
     */
    private volatile int messageSeq = 0;


    public LooperMonitor(int main) {
        this(main, false);
    }

    /**
     * With both flags false, no thread is created and sampleBuffer stays null; the one-argument
     * constructor passes false, so sampling then depends on enabled.
     */
    public LooperMonitor(int main, boolean start) {
        if (!start && !enabled) {
            looperThread = null;
        } else {
            looperThread = new MessageQueueThread("looper_monitor");
            looperThread.startThread();
            sampleBuffer = new SampleBuffer(300);
            looperThread.postDelayed(samplerTask, 300L);
        }
    }


    /**
     * Returns 0 for an unset id or when the read throws, so callers cannot tell a failure from
     * zero CPU time.
     */
    private static long getThreadCpuTime(int threadId) {
        if (threadId < 0) return 0;
        try {
            return ThreadCpuStat.getThreadCpuTime(threadId);
        } catch (Throwable e) {
            return 0L;
        }
    }

    /**
     * An empty or null input gives "unknown message". Traced example: "(H) {1a} Cb@2f: 5" takes "
     * 5" as the suffix, drops the brace block, cuts at '@', keeps the text after '(', removes ')',
     * and returns "H  Cb 5".
     */
    public static String simplifyMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "unknown message";
        }
        // Starts as the whole input, so if parsing throws before any brace handling, the input
        // comes back unchanged.
        String br = msg;
        try {
            String[] parts = msg.split(":");
            String prefix = "";
            if (parts.length == 2) {
                prefix = parts[1];
            }
            if (msg.contains("{") && msg.contains("}")) {
                String[] splitParts = msg.split("\\{");
                br = splitParts[0];
                msg = br + msg.split("\\}")[1];
            }
            if (msg.contains("@")) {
                String[] atParts = msg.split("@");
                if (atParts.length > 1) {
                    msg = atParts[0];
                }
            }
            if (msg.contains("(") && msg.contains(")") && !msg.endsWith(" null")) {
                String[] lParts = msg.split("\\(");
                if (lParts.length > 1) {
                    msg = lParts[1];
                }

                msg = msg.replace(")", "");
            }

            if (msg.startsWith(" ")) {
                msg = msg.replace(" ", "");
            }
            return msg + prefix;
        } catch (Throwable e) {
        }
        // On failure, fall back to the text before the first brace
        return br;
    }

    private void recordMessageWithCpu(int type, long now, String msg) {
        recordMessage(type, now, msg, true);
    }

    /**
     * Closes a span from lastDispatchTime to now. The CPU delta is taken only when recordCpu is
     * true and is -1 otherwise. The method then resets messageCount and moves lastDispatchTime to
     * now, so the next span starts here.
     */
    private void recordMessage(int type, long now, String msg, boolean recordCpu) {
        recordPending = true;
        MessageRecord record = messageBuffer.obtain(type);
        record.durationMs = now - lastDispatchTime;

        if (recordCpu) {
            long cpuTime = SystemClock.currentThreadTimeMillis();
            record.cpuTimeMs = cpuTime - lastCpuTime;
            lastCpuTime = cpuTime;
        } else {
            record.cpuTimeMs = -1L;
        }

        record.count = messageCount;
        record.message = msg;
        record.previousMessage = currentMessage;
        record.startTime = lastDispatchTime;
        record.endTime = now;
        record.lastEndTime = lastTickTime;
        messageBuffer.add(record);
        messageCount = 0;
        lastDispatchTime = now;
    }

    /**
     * Example with a 300 ms threshold: lastDispatchTime 1000, lastTickTime 1250, a message ends at
     * 1400. The gap of 400 exceeds 300 but 150 does not, so one type 9 record spans 1000 to 1400.
     * If a message starts at 2000 after an idle period with messageCount 0, a type 1 "no message
     * running" record spans 1400 to 2000.
     */
    private void onTick(boolean isMessageStart, long now) {

        // Sequence number wraps at 16 bits
        messageSeq = (++messageSeq) & 0xffff;
        recordPending = false;

        // The first call sets both clocks to now, so the first gap is zero and records nothing.
        if (lastDispatchTime < 0L) {
            lastDispatchTime = now;
        }

        if (lastTickTime < 0L) {
            lastTickTime = now;
        }

        // The thread id and CPU baseline come from whichever thread first calls onTick, which is
        // the thread dispatching messages.
        if (mainThreadId < 0) {
            mainThreadId = android.os.Process.myTid();
            lastCpuTime = SystemClock.currentThreadTimeMillis();
        }

        long gap = now - lastDispatchTime;
        if (gap > blockThresholdMs) {
            if (now - lastTickTime > blockThresholdMs) {
                if (isMessageStart) {
                    if (messageCount == 0) {
                        recordMessageWithCpu(1, now, "no message running");
                    } else {
                        recordMessageWithCpu(9, lastTickTime, currentMessage);
                        recordMessage(1, now, "no message running", false);
                    }
                } else if (messageCount == 0) {
                    recordMessage(8, now, pendingMessage, true);
                } else {
                    recordMessage(9, lastTickTime, currentMessage, false);
                    recordMessage(8, now, pendingMessage, true);
                }
            } else {
                recordMessageWithCpu(9, now, pendingMessage);
            }
        }

        // Updated on every callback, while lastDispatchTime moves only when a record is written.
        lastTickTime = now;
    }

    private void setDefaultThresholds() {
        bufferSize = 100;
        blockThresholdMs = 300;
    }

    /**
     * Only the first call has effect. It fixes the threshold at 300 ms and the capacity at 100
     * before creating the buffer, then registers the listener and applies the current AnrConfig.
     */
    public void start() {
        if (started)
            return;
        started = true;
        setDefaultThresholds();
        messageBuffer = new MessageBuffer(bufferSize);

        traceListener = new TraceListener() {
            @Override
            public void onMessageStart(String str) {
                messageActive = true;
                pendingMessage = str;
                super.onMessageStart(str);
                // Both callbacks use TraceListener.lastStartTime as the timestamp, so whatever
                // invokes them must update that static first.
                onTick(true, TraceListener.lastStartTime);
            }

            @Override
            public boolean isTracing() {
                return true;
            }

            @Override
            public void onMessageEnd(String str) {
                super.onMessageEnd(str);
                ++messageCount;
                onTick(false, TraceListener.lastStartTime);
                // onTick runs before the names shift, so a record written at message end still
                // sees the finished message as pendingMessage.
                currentMessage = pendingMessage;
                pendingMessage = "no message running";
                messageActive = false;
            }
        };
        ListenerRegistry.init();
        ListenerRegistry.addListener(traceListener);
        AnrConfig.apply(AnrConfig.current());
    }

    /**
     * Duration runs from the last start or end; count holds the messages ended since the last
     * record was written.
     */
    public LooperMonitor.MessageRecord buildRecord(long now) {
        MessageRecord record = new MessageRecord();
        record.message = pendingMessage;
        record.previousMessage = currentMessage;
        record.durationMs = now - lastTickTime;
        record.cpuTimeMs = getThreadCpuTime(mainThreadId) - lastCpuTime;
        record.count = messageCount;
        return record;
    }


    /**
     * Ids are 1-based in oldest-first order, and null entries are skipped without using an id. Any
     * failure, including a call before start when messageBuffer is null, returns what was built so
     * far.
     */
    public JSONArray getRecords() {
        JSONArray records = new JSONArray();

        try {
            List<LooperMonitor.MessageRecord> messageRecordList = messageBuffer.snapshot();
            int size = 0;
            if (messageRecordList != null) {
                Iterator<MessageRecord> iterator = messageRecordList.iterator();
                while (iterator.hasNext()) {
                    LooperMonitor.MessageRecord msg = iterator.next();
                    if (msg != null) {
                        ++size;
                        records.put(msg.toJson().put("id", size));
                    }
                }
            }
        } catch (Throwable e) {
        }

        return records;
    }

    void ensureStarted() {
        start();
    }

    public interface Listener {
    }

    public static class MessageRecord {
        int type;
        long durationMs;
        int count;
        long cpuTimeMs;
        String message;
        String blockUuid;
        public String previousMessage;
        public long startTime;
        long endTime;
        long lastEndTime;

        private void putUuids(JSONObject jsonObject) throws JSONException {
            jsonObject.put("block_uuid", blockUuid);
            jsonObject.put("sblock_uuid", blockUuid);
            jsonObject.put("belong_frame", false);
        }

        /**
         * lastDuration is endTime minus the lastTickTime captured when the record was written.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msg", simplifyMessage(message));
                jsonObject.put("cpuDuration", cpuTimeMs);
                jsonObject.put("duration", durationMs);
                jsonObject.put("type", type);
                jsonObject.put("count", count);
                jsonObject.put("messageCount", count);
                jsonObject.put("lastDuration", endTime - lastEndTime);
                jsonObject.put("start", startTime);
                jsonObject.put("end", endTime);
                putUuids(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * The timing fields are left as they are; recordMessage overwrites them when the record is
         * reused.
         */
        void reset() {
            this.type = -1;
            this.durationMs = -1L;
            this.count = -1;
            this.message = null;
            this.blockUuid = null;
            this.previousMessage = null;
        }
    }


    /**
     * Fixed-capacity ring of records that keeps the last evicted record as a spare for obtain.
     */
    private static class MessageBuffer {
        MessageRecord spare;
        List<MessageRecord> records;
        int capacity;
        int head = 0;

        MessageBuffer(int capacity) {
            records = new ArrayList<>();
            this.capacity = capacity;
        }

        /**
         * Returns the oldest entry first. Example with capacity 3: [A,B,C] and head 3, then adding
         * D sets index 0, giving [D,B,C] with head 1, so the snapshot is B, C, D.
         */
        List<MessageRecord> snapshot() {
            List<MessageRecord> list = new ArrayList<>();
            if (records.size() == capacity) {
                for (int i = head; i < records.size(); i++) {
                    list.add(records.get(i));
                }
                for (int i = 0; i < head; i++) {
                    list.add(records.get(i));
                }
            } else {
                for (int i = 0; i < records.size(); i++) {
                    list.add(records.get(i));
                }
            }
            return list;
        }

        /**
         * Reuses the record evicted by the last overflowing add, so at most one spare exists at a
         * time.
         */
        MessageRecord obtain(int type) {
            MessageRecord record;
            if (spare != null) {
                record = spare;
                record.type = type;
                spare = null;
            } else {
                record = new MessageRecord();
                record.type = type;
            }
            return record;
        }

        void add(MessageRecord record) {
            if (records.size() < capacity) {
                records.add(record);
                // While the buffer fills, head equals the size, so the first overflow computes
                // size % capacity = 0 and overwrites the oldest entry.
                head = records.size();
            } else {
                // Ring buffer: overwrite the oldest entry and keep it for reuse
                head = head % capacity;
                record = records.set(head, record);
                record.reset();
                spare = record;
                ++head;
            }
        }
    }


    private static class SampleRecord {
        long startTime;
        long durationMs;
        long delayMs;

        boolean inMessage;
        StackTraceElement[] stackTrace;
        int sequence;

        /**
         * inMessage is not cleared, but samplerTask sets it on every use.
         */
        void reset() {
            this.startTime = -1L;
            this.durationMs = -1L;
            this.delayMs = -1L;
            this.sequence = -1;
            this.stackTrace = null;
        }

    }

    /**
     * Uses the same eviction and reuse scheme as MessageBuffer, for the sampler's records.
     */
    private static class SampleBuffer {
        final List<SampleRecord> samples;
        final int capacity;
        SampleRecord recycled;
        private int writeIndex = 0;

        public SampleBuffer(int capacity) {
            this.capacity = capacity;
            samples = new ArrayList<>(capacity);

        }

        SampleRecord obtain() {
            SampleRecord record;
            if (recycled != null) {
                record = recycled;
                recycled = null;
            } else {
                record = new SampleRecord();
            }
            return record;
        }

        void add(SampleRecord record) {
            if (samples.size() < capacity) {
                samples.add(record);
                this.writeIndex = samples.size();
            } else {
                this.writeIndex = writeIndex % capacity;
                record = samples.set(this.writeIndex, record);
                record.reset();
                this.recycled = record;
                writeIndex = writeIndex + 1;
            }
        }
    }

}
