/*
 * Counts repeated record calls per bizTag in two bounded HashMaps: new tags enter recentRecords,
 * and a tag seen often enough moves to frequentRecords. recentRecords holds at most 50 entries and
 * evicts the least recently accessed one; frequentRecords holds at most 20 and evicts the one with
 * the fewest hits. record is synchronized, so both maps and peakHits change under the instance
 * lock. bytes and sourceUrl are used only when a new entry is created.
 */
package apm.stats.net;

import java.util.HashMap;
import java.util.Map;

public class TrafficRecordCache {

    public static class SingletonHolder {
        public static final TrafficRecordCache INSTANCE = new TrafficRecordCache();
    }

    // 命中次数尚未超过 threshold 的记录
    public Map<String, TrafficEntry> recentRecords;

    // 命中次数超过 threshold 后转入的高频记录
    public Map<String, TrafficEntry> frequentRecords;

    // threshold 用来记录超过这个值则转入 frequentRecords
    public int threshold = Math.min(3, 25);
    /**
     * Highest hitCount seen on an entry already in frequentRecords. It is updated only in that
     * branch, not at promotion.
     */
    public int peakHits = 0;

    public synchronized void record(long bytes,String bizTag, String sourceUrl) {
        if (frequentRecords == null) {
            frequentRecords = new HashMap<>();
        }
        if(frequentRecords.containsKey(bizTag)){
            TrafficEntry entry = frequentRecords.get(bizTag);
            entry.hitCount ++;
            entry.lastAccessTime = System.currentTimeMillis();
            if(entry.hitCount > peakHits){
                peakHits = entry.hitCount;
            }
        }else if(recentRecords != null && recentRecords.containsKey(bizTag)){
            TrafficEntry entry = recentRecords.get(bizTag);
            // 与 threshold 比较的是自增前的命中次数
            int previousHits = entry.hitCount ++;
            entry.lastAccessTime = System.currentTimeMillis();
            if(previousHits > threshold){
                // 从recentRecords转移到frequentRecords
                recentRecords.remove(bizTag);

                // 如果缓存满了，先淘汰一个条目
                if (frequentRecords.size() >= 20) {
                    long minTime = Long.MAX_VALUE;
                    String lruKey = null;
                    for (Map.Entry<String, TrafficEntry> e : frequentRecords.entrySet()) {
                        // 所有条目中找 hit 计数最低的
                        if (e.getValue().hitCount < minTime) {
                            minTime = e.getValue().hitCount;
                            lruKey = e.getValue().key;
                        }
                    }
                    // 移除 hit 计数最低的值
                    if (lruKey != null) {
                        frequentRecords.remove(lruKey);
                    }
                }
                frequentRecords.put(bizTag, entry);
            }
        }else{
            // 如果recentRecords为空则初始化
            if(recentRecords == null){
                // The first tag ever recorded skips the size check, since the map starts empty.
                recentRecords = new HashMap<>();
                TrafficEntry entry = new TrafficEntry(bizTag, bytes, sourceUrl);
                recentRecords.put(bizTag, entry);
            }else {
                // 如果没有其他判断条件，则为第一次访问，加入recentRecords
                if(recentRecords.size() >= 50){
                    // A linear scan over all 50 entries runs on each insert while the map is full.
                    long minTime = Long.MAX_VALUE;
                    // 找最旧的移除 注意：这里是找最久没有访问过key的进行清理。
                    String lruKey = null;
                    for ( Map.Entry<String, TrafficEntry> e : recentRecords.entrySet() ){
                        if(e.getValue().lastAccessTime < minTime){
                            minTime = e.getValue().lastAccessTime;
                            lruKey = e.getValue().key;
                        }
                    }
                    if(lruKey != null){
                        recentRecords.remove(lruKey);
                    }
                }
                // 插入新的条目
                TrafficEntry entry = new TrafficEntry(bizTag, bytes, sourceUrl);
                recentRecords.put(bizTag, entry);
            }
        }
    }
}
