/*
 * Holds one traffic record: its key, byte count, hit counter and last access time, which
 * TrafficRecordCache updates in place.
 */
package apm.stats.net;

/**
 * 单条流量记录
 */
public class TrafficEntry implements Comparable {
    public String key;
    public long traffic;

    public int hitCount;
    public long lastAccessTime;

    /**
     * @param key      记录的键
     * @param traffic  流量
     * @param sourceId 未保存
     */
    public TrafficEntry(String key, long traffic, String sourceId) {
        this.key = key;
        this.traffic = traffic;
        this.lastAccessTime = System.currentTimeMillis();
        // A new entry counts as its own first hit.
        this.hitCount = 1;
    }

    @Override
    public int compareTo(Object rhs) {
        // Any argument that is not a TrafficEntry throws ClassCastException. Ordering is ascending
        // by traffic, and equal traffic compares as 0.
        TrafficEntry rhsObj = (TrafficEntry) rhs;
        if (traffic == rhsObj.traffic) {
            return 0;
        } else if (traffic > rhsObj.traffic) {
            return 1;
        } else {
            return -1;
        }
    }
}
