/*
 * Extends the windowed item collector to compute, for each processed window, how long items were
 * active and how many there were, scaled to 10-minute rates. While refCount is above zero it also
 * reports exclusive-resource segments. A segment is cut on each foreground change, at each
 * processed window, and when the last reference is released. Each segment is posted asynchronously
 * to the event sink as a BatteryInfo.
 */
package apm.monitor.sample;

import apm.async.AsyncEventManager;
import apm.monitor.core.ExceptionInfo;

import info.BatteryInfo;
import sink.EventSink;

/**
 * 采样汇总平均值和占比类指标。
 *
 * @param <T> Event类型
 */
public abstract class RateSampler<T extends ExceptionInfo> extends ItemCollector<T> implements Lifecycle {
    public int itemCount; // 流程数
    public long activeTime; // 窗口内各流程 end - start 之和
    public volatile int refCount = 0;
    public long windowStart;

    public RateSampler(String name) {
        super(name);
    }

    @Override
    public void processItems(long windowStart, long windowEnd) {
        this.itemCount = 0;
        this.activeTime = 0L;

        if (refCount > 0 && this.windowStart > 0) {
            long now = System.currentTimeMillis();
            reportSegment(now - this.windowStart, foreground);
            this.windowStart = now;
        }

        super.processItems(windowStart, windowEnd);

        long now = System.currentTimeMillis();
        // lastProcessTime still holds this window's start here, because onTick advances it only
        // after processing; for example, an activeTime of 300000 ms over a 600000 ms window gives
        // 0.5, reported as 300000 after multiplying by 600000.
        double mAveSize = (double) activeTime / (double) (now - lastProcessTime);
        double mAveCount = ((double) itemCount) / ((double) (now - lastProcessTime));
        reportRate(mAveSize * 60000.0 * 10L, mAveCount * 60000.0 * 10L);
    }

    /**
     * @param item        每个流程
     * @param windowStart 窗口开始时间
     * @param windowEnd   窗口结束时间
     */
    @Override
    public void accumulate(T item, long windowStart, long windowEnd) {
        itemCount++;
        // duration is used as the item's end timestamp: with timestamp 100, windowStart 500,
        // duration 800 and windowEnd 1000, start is 500 and end is 800, so activeTime grows by 300
        // while recordItemTime gets 700, the span from the item's own start.
        long start = item.timestamp >= windowStart ? item.timestamp : windowStart;
        // Open items (duration 0) and items ending after the window are cut off at windowEnd.
        long end = (item.duration > 0L && windowEnd >= item.duration) ? item.duration : windowEnd;
        recordItemTime(item, end - item.timestamp);
        // Treat negative item time as 0
        if (end - start > 0L) {
            activeTime += end - start;
        }
    }

    public abstract void recordItemTime(T item, long time);

    public abstract void reportRate(double mAveSize, double mAveCount);

    public final void reportSegment(final long time, final boolean foreground) {
        AsyncEventManager.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                long current = System.currentTimeMillis();
                long diff = time;
                BatteryInfo record = new BatteryInfo(foreground, current, name, diff);
                EventSink propertySink = EventSink.Holder.INSTANCE;
                propertySink.submit(record);
            }
        });
    }

    public synchronized void release() {
        if (--refCount == 0) {
            reportSegment(System.currentTimeMillis() - windowStart, foreground);
            // -1 marks that no segment is active, so onBackground and processItems skip cutting a
            // segment until windowStart is set again.
            windowStart = -1L;
        }
    }

    @Override
    public void onForeground() {
        if (refCount > 0) { // 如果有流程在执行先把这段独占资源统计下来
            long now = System.currentTimeMillis();
            reportSegment(now - windowStart, foreground);
            windowStart = now;
        }
        foreground = true;
    }

    @Override
    public void onBackground() {
        if (refCount > 0 && windowStart > 0) {
            // 如果有流程在执行先把这段独占资源统计下来
            long now = System.currentTimeMillis();
            reportSegment(now - windowStart, foreground);
            windowStart = now;
        }
        foreground = false;
    }


}
