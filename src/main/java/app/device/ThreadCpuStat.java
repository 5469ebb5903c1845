/*
 * Gives per-thread CPU time in milliseconds, and a holder for a thread's user and system times
 * with a comparator that orders threads busiest first.
 */
package app.device;

import com.ralnevan.insight.nativecrash.NativeImpl;

import java.util.Comparator;

public class ThreadCpuStat {

    private static byte[] buffer = new byte[4 * 1024];

    /**
     * Sorts in descending order of utime plus stime; for example, totals of 30 and 50 put the 50
     * thread first.
     */
    private static final Comparator<ThreadStat> cpuTimeComparator = (o1, o2) -> {
        // 按 utime + stime 从大到小排序
        int x = o1.utime + o1.stime;
        int y = o2.utime + o2.stime;
        return x != y ? ((x > y) ? -1 : 1) : 0;
    };

    public static long getThreadCpuTime(int tid) {
        // Multiplies the value NativeImpl.OooOOOO returns for tid by the milliseconds per tick;
        // for example, 250 at 10 ms per tick gives 2500.
        return NativeImpl.OooOOOO(tid) * ClockTicks.Tick.getMsPerTick();
    }

    public static class ThreadStat {
        public int utime;
        public int stime;
        public String name = "unknown";

        ThreadStat() {
        }
    }
}
