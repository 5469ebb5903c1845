package apm.monitor.sample;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import apm.monitor.core.ExceptionInfo;

/**
 * 收集分析处理模型，抽象数据收集平均分析处理模型
 *
 * @param <T> Event类型
 */
public abstract class ItemCollector<T extends ExceptionInfo> implements Lifecycle {
    /**
     * The concurrent map lets processItems remove entries while iterating, even as new items are
     * added.
     */
    public ConcurrentHashMap<Integer, T> items;
    public long lastProcessTime;
    public String name;
    public boolean foreground;

    public ItemCollector(String name) {
        this.items = new ConcurrentHashMap<Integer, T>();
        this.name = name;
        foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    public void processItems(long windowStart, long windowEnd) {
        Iterator<Map.Entry<Integer, T>> iterator = items.entrySet().iterator();
        while (iterator.hasNext()) {
            T item = iterator.next().getValue();
            // remove all unclosed ConditionEvent if condition end timestamp less than timestamp of condition start
            // Ensure condition end timestamp greater than or equal to timestamp of condition start
            if (0L < item.duration && item.duration < item.timestamp) {
                iterator.remove();
                continue;
            }
            // remove all closed ConditionEvent before window start
            // Ensure condition end timestamp equal to or after window start
            if (0L < item.duration && item.duration < windowStart) {
                iterator.remove();
                continue;
            }
            // Items starting after the window stay in the map for a later window.
            if (windowEnd < item.timestamp) { // 该条流程在窗口结束后才开始
                continue;
            }
            accumulate(item, windowStart, windowEnd);
        }
    }

    public abstract void accumulate(T item, long windowStart, long windowEnd);

    @Override
    public void onTick() {
        long now = System.currentTimeMillis();
        // Items are processed only when some are pending and at least 600000 ms have passed since
        // the last processed window. Before the first one lastProcessTime is 0, so the window
        // starts at epoch 0.
        if (items.size() != 0 && now - lastProcessTime >= 600 * 1000L) {
            processItems(lastProcessTime, now);
            // Advances only when a window is processed, so the next window starts at this tick.
            lastProcessTime = now;
        }
    }


}
