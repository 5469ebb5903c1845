/*
 * Holds CPU time samples as lists of per-state maps, with delta, merged and usage figures;
 * getTotalTime sums the raw maps on demand and toString reports delta, usage and total.
 */
package app.cpu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.stat.StatInfo;

public class CpuTimeStatInfo implements StatInfo {
    public List<LinkedHashMap<Long, Long>> stateTimeLists = new ArrayList<>();
    public List<LinkedHashMap<Long, Long>> stateDeltaTimeLists = new ArrayList<>();

    public long totalTime = 0;
    public long deltaTime = 0;
    public long mergedDeltaTime = 0;
    public double usage = 0;


    /**
     * Sums every value of every map only while totalTime is 0 and maps exist, then keeps the
     * result: maps {a:100, b:50} and {c:25} give 175. A real total of 0 is summed again on each
     * call.
     */
    public long getTotalTime() {
        if (totalTime == 0 && !stateTimeLists.isEmpty()) {
            for (LinkedHashMap<Long, Long> map : stateTimeLists) {
                for (Map.Entry<Long, Long> entry : map.entrySet()) {
                    totalTime += entry.getValue();
                }
            }
        }
        return totalTime;
    }

    @Override
    public String toString() {
        return "cputime:" + "{" +
                "deltaTime:" + deltaTime +
                " usage:" + usage +
                " totaltime:" + getTotalTime() +
                '}';
    }
}
