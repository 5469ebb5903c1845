package apm.cpu;

import java.util.Objects;

/**
 * 线程级 CPU 异常详情。
 * <p>
 * 包含线程维度的 CPU 时间与占用率，以及线程状态、权重与 nice 信息。
 * 以线程 ID 与线程名判定相等。
 * </p>
 */
public class ThreadExceptionItem {

    /** 线程标识 */
    public int threadId;
    /** 线程名 */
    public String threadName;
    /** 线程 CPU 时间 */
    public long threadCpuTime;
    /** 进程 CPU 时间 */
    public long processCpuTime;
    /** 线程占用率 */
    public double cpuUsage;
    /** 线程状态 */
    public String state;
    /** 线程权重 */
    public String weight;
    /** 线程 nice 值 */
    public int nice;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThreadExceptionItem)) return false;
        ThreadExceptionItem that = (ThreadExceptionItem) o;
        // Only id and name count, so two samples of one thread with different CPU figures are
        // equal. threadName must not be null on the receiver.
        return threadId == that.threadId && threadName.equals(that.threadName);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items hash alike in sets and maps.
        return Objects.hash(threadId, threadName);
    }

    @Override
    public String toString() {
        return "ThreadExceptionItem{" +
                "threadId=" + threadId +
                ", threadName='" + threadName + '\'' +
                ", threadCpuTime=" + threadCpuTime +
                ", processCpuTime=" + processCpuTime +
                ", cpuUsage=" + cpuUsage +
                ", weight=" + weight +
                ", nice=" + nice +
                '}';
    }
}
