/*
 * Holds a process's per-CPU frequency-time maps in raw, delta and merged forms and totals them.
 * sumTimes reads the per-CPU frequency counts once, sharing them through the static
 * CpuTopology.freqCounts under a class lock, and refuses lists whose CPU count disagrees. toString
 * fills any total still at 0 by calling sumTimes before printing.
 */
package app.cpu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.stat.StatInfo;

import app.topology.CpuTopology;

public class ProcTimeInStateInfo implements StatInfo {
    public List<LinkedHashMap<Long, Long>> freqTimeMapList = new ArrayList<>();
    public List<LinkedHashMap<Long, Long>> freqDeltaTimeMapList = new ArrayList<>();

    public List<LinkedHashMap<Long, Long>> mergedFreqTimeMapList = new ArrayList<>();
    public List<Integer> freqs;
    public boolean initialized = false;

    public long totalCpuTime = 0;
    public long totalDeltaCpuTime = 0;
    public long totalMergeCpuTime = 0;

    /**
     * Sums the times of all entries; 0 if the list size differs from the CPU count.
     * @return time count
     */
    public final long sumTimes(List<LinkedHashMap<Long, Long>> freqTimeList) {
        // Only compute freqs once; the per-CPU frequency counts are cached in CpuTopology
        if (!initialized) {
            // The first caller builds the list of frequency counts from CpuTopology.getCpuInfos
            // and stores it in the shared static; later instances reuse it under the same lock.
            List<Integer> counts;
            synchronized (CpuTopology.class) {
                counts = CpuTopology.freqCounts;
                if (counts == null) {
                    List<CpuTopology.CpuInfo> cpuInfos = CpuTopology.getCpuInfos();
                    ArrayList<Integer> newCounts = new ArrayList<>();
                    for (CpuTopology.CpuInfo cpuInfo : cpuInfos) {
                        newCounts.add(Integer.valueOf(cpuInfo.frequencies.size()));
                    }
                    CpuTopology.freqCounts = newCounts;
                    counts = newCounts;
                }
            }
            freqs = counts;
            initialized = true;
        }
        // Setup runs before this check, so even a null or empty argument fixes freqs for later
        // calls.
        if (freqTimeList == null || freqTimeList.isEmpty()) {
            return 0;
        }
        int cpuCount = freqTimeList.size();
        // One map per known CPU is required: three maps against four CPUs return 0 instead of a
        // partial sum.
        if (cpuCount != freqs.size()) {
            return 0;
        }

        long times = 0;
        // Adds each time in each CPU's map: maps {300:10, 600:5} and {300:2} total 17.
        for (int cIdx=0; cIdx<cpuCount; cIdx++) {
            for (Map.Entry<Long, Long> entry : freqTimeList.get(cIdx).entrySet()) {
                times += entry.getValue();
            }
        }
        return times;
    }

    @Override
    public String toString() {
        // A total of 0 counts as not yet computed, so it is summed again on every call while it
        // stays 0.
        if (totalCpuTime == 0) {
            totalCpuTime = sumTimes(freqTimeMapList);
        }
        if (totalDeltaCpuTime == 0) {
            totalDeltaCpuTime = sumTimes(freqDeltaTimeMapList);
        }
        if (totalMergeCpuTime == 0) {
            totalMergeCpuTime = sumTimes(mergedFreqTimeMapList);
        }
        final StringBuilder sb = new StringBuilder("ProcTimeInStateInfo{");
        sb.append("freqTimeMapList=").append(freqTimeMapList);
        sb.append(", freqDeltaTimeMapList=").append(freqDeltaTimeMapList);
        sb.append(", totalCpuTime=").append(totalCpuTime);
        sb.append(", totalDeltaCpuTime=").append(totalDeltaCpuTime);
        sb.append(", totalMergeCpuTime=").append(totalMergeCpuTime);
        sb.append('}');
        return sb.toString();
    }
}
