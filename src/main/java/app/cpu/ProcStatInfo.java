/*
 * Holds one process's CPU stats (pid, name, cumulative and delta CPU time, usage and rate) for
 * printing.
 */
package app.cpu;

import app.stat.StatInfo;

public class ProcStatInfo implements StatInfo {
    public String processName = null;
    public int pid = -1;
    public long cpuTime = 0;
    public long deltaCpuTime = 0;
    public double cpuUsage = 0;
    public long lastCpuTime = 0;
    public double cpuRate = 0;

    @Override
    public String toString() {
        // cpuUsage is kept as a fraction and printed as a percentage, so 0.125 prints as 12.5%.
        return "proc_stat" + ":" + "{" +
                "pid=" + pid +
                " process_name:" + processName +
                " delta cpu_time:" + deltaCpuTime +
                " cpu_usage:" + (1e2 * cpuUsage) + "%" +
                " cpu_rate:" + cpuRate +
                '}';
    }
}
