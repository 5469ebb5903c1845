/*
 * Snapshot component that owns the readers and result holders for CPU time, frequency, idle time
 * and per-process stats, plus a start flag and a timestamp. Only start and updateLastTime have
 * behavior, and the timestamp is written only after start.
 */
package app.cpu;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.collect.SnapshotComponent;

import app.snapshot.Snapshot;

import app.stat.CpuFreqDirs;
import app.stat.CpuFreqFiles;
import app.stat.ProcStatFile;
import app.stat.TimeInStateFile;

public class CpuStatCollector extends SnapshotComponent {

    public boolean isStarted = false;
    public TimeInStateFile timeInFile = new TimeInStateFile();
    public ProcTimeInStateInfo procTimeInStateInfo = new ProcTimeInStateInfo();
    public Map<Long, TimeInStateFile> allTimeInFiles = new HashMap<>();
    public Map<Long, ProcTimeInStateInfo> allProcTimeInStateInfos = new HashMap<>();
    public long lastTime = 0;

    public CpuFreqDirs cpuFreqDirs = new CpuFreqDirs();
    public CpuTimeStatInfo cpuTimeStatInfo = new CpuTimeStatInfo();
    public ProcStatFile procFile = new ProcStatFile();
    public ProcStatInfo procStatInfo = new ProcStatInfo();
    public Map<Long,?> allProcStatFiles = new HashMap<>();
    public Map<Long,?> allProcStatInfos = new HashMap<>();
    public CpuFreqFiles cpuFreqFiles = new CpuFreqFiles();
    public CpuIdleTimeStatInfo cpuIdleTimeStatInfo = new CpuIdleTimeStatInfo();

    /**
     * Does nothing before start, so lastTime stays 0 until the collector is started.
     */
    public void updateLastTime() {
        if (isStarted) {
            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * A second call does nothing, so lastTime keeps the first start time; isStarted must be set
     * first or updateLastTime would skip the write.
     */
    public void start() {
        if (!isStarted) {
            isStarted = true;
            updateLastTime();
        }
    }

    public CpuStatCollector(Context context, Snapshot snapshot) {
        super(context, snapshot);
    }
}
