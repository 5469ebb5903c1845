/*
 * Holds CPU idle-time samples as nested lists of longs, with total, delta and merged idle times,
 * and prints them all in toString. Nothing here computes these fields; callers fill them in.
 */
package app.cpu;

import java.util.ArrayList;
import java.util.List;

import app.stat.StatInfo;

public class CpuIdleTimeStatInfo implements StatInfo {
    public List<List<Long>> stateTimeLists = new ArrayList<>();
    public List<List<Long>> stateDeltaTimeLists = new ArrayList<>();

    /**
     * The totals start at 0 and toString prints whatever value is held, with no recomputation.
     */
    public long totalCpuIdleTime = 0;
    public long deltaCpuIdleTime = 0;
    public long mergedDeltaCpuIdleTime = 0;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CpuIdleTimeStatInfo{");
        stringBuilder.append("stateTimeLists=").append(stateTimeLists);
        stringBuilder.append(", stateDeltaTimeLists=").append(stateDeltaTimeLists);
        stringBuilder.append(", totalCpuIdleTime=").append(totalCpuIdleTime);
        stringBuilder.append(", deltaCpuIdleTime=").append(deltaCpuIdleTime);
        stringBuilder.append(", mergedDeltaCpuIdleTime=").append(mergedDeltaCpuIdleTime);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
