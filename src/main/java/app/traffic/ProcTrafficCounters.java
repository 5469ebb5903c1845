/*
 * Reads per-uid traffic from the xt_qtaguid stats file. It keeps only rows for this process's uid
 * with tag 0x0 and sums rx plus tx bytes into mobile (rmnet_data interfaces) and Wi-Fi (wlan
 * interfaces), split by the row's set column into foreground and background. init only sets the
 * file path; refresh rereads the file at most once per second and replaces the counters with fresh
 * sums rather than adding deltas. Each getter triggers a refresh, and setForeground has no effect
 * because the split comes from the file.
 */
package app.traffic;

import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apm.monitor.filter.ApmUtils;

public class ProcTrafficCounters implements TrafficCounters {

    public File file;

    /**
     * Holds the last successfully read lines; as a CopyOnWriteArrayList, iteration works on a
     * snapshot even if another refresh clears and refills the list at the same time.
     */
    public List<String> lines = new CopyOnWriteArrayList<>();

    /**
     * -1 lets the first refresh pass the one-second check.
     */
    public long lastUpdateTime = -1;

    public ProcTrafficCounters() {
    }

    public volatile long wifiBackgroundBytes = 0;
    public volatile long mobileBackgroundBytes = 0;

    public volatile long wifiForegroundBytes = 0;
    public volatile long mobileForegroundBytes = 0;

    @Override
    public long getBackgroundBytes() {
        return getMobileBackgroundBytes() + getWifiBackgroundBytes();
    }

    @Override
    public long getForegroundBytes() {
        return getMobileForegroundBytes() + getWifiForegroundBytes();
    }

    @Override
    public long getWifiBackgroundBytes() {
        refresh();
        return wifiBackgroundBytes;
    }

    @Override
    public long getWifiForegroundBytes() {
        refresh();
        return wifiForegroundBytes;
    }

    @Override
    public long getMobileBackgroundBytes() {
        refresh();
        return mobileBackgroundBytes;
    }

    @Override
    public long getMobileForegroundBytes() {
        refresh();
        return mobileForegroundBytes;
    }

    @Override
    public long getTotalBytes() {
        return getMobileBytes() + getWifiBytes();
    }

    @Override
    public long getWifiBytes() {
        return getWifiBackgroundBytes() + getWifiForegroundBytes();
    }

    @Override
    public long getMobileBytes() {
        return getMobileBackgroundBytes() + getMobileForegroundBytes();
    }

    public final void refresh() {
        // Example: last update at 5000 ms and now 5400 returns early; at 6000 the file is read
        // again.
        if (System.currentTimeMillis() - lastUpdateTime < 1000) {
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        int uid = Process.myUid();
        // Before init the file is null, so lines stay empty and refresh returns with the counters
        // still at zero.
        if (file != null) {
            {
                BufferedReader br = null;
                try {
                    List<String> newLines = new ArrayList<>();
                    br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
                    String str1;
                    // lineNum starts at 1, so the >= 0 test always passes and every line is kept,
                    // the header included.
                    int lineNum = 1;
                    while ((str1 = br.readLine()) != null) {
                        if (lineNum++ >= 0) {
                            newLines.add(str1);
                        }
                    }
                    // The list is swapped only after the whole file has been read; a read error
                    // leaves the previous lines to be summed again.
                    lines.clear();
                    lines.addAll(newLines);
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    ApmUtils.closeSilently(br);
                }
            }

        }
        if (ApmUtils.isListEmpty(lines)) {
            return;
        }
        long newMBgBytes = 0, newMFgBytes = 0, newWFgBytes = 0, newWBgBytes = 0;
        for (String line : lines) {
            // Columns used: 1 interface, 2 tag, 3 uid, 4 set (1 foreground, 0 background), then 5
            // to 8 rx bytes, rx packets, tx bytes and tx packets.
            String[] split = line.split(" ");
            try {
                // Column 3 holds "uid_tag_int" only on the header row, which is skipped. Rows for
                // other uids, and rows with a non-zero tag in column 2, are ignored.
                if (!TextUtils.equals(split[3], "uid_tag_int") && TextUtils.equals(split[2], "0x0")
                        && uid == Integer.parseInt(split[3])) {
                    // Example: a wlan0 row with set 1, rx 1200 and tx 300 adds 1500 to the Wi-Fi
                    // foreground sum.
                    long rxBytes = Long.parseLong(split[5]);
                    long rxPackets = Long.parseLong(split[6]);
                    long txBytes = Long.parseLong(split[7]);
                    long txPackets = Long.parseLong(split[8]);
                    if (Long.valueOf(split[4]) == 1) { // 前台
                        // Interfaces that start with neither prefix are counted nowhere.
                        if (split[1].startsWith("rmnet_data")) {
                            newMFgBytes += rxBytes + txBytes;
                        } else if (split[1].startsWith("wlan")) {
                            newWFgBytes += rxBytes + txBytes;
                        }
                    }
                    if (Long.valueOf(split[4]) == 0) { // 后台
                        if (split[1].startsWith("rmnet_data")) {
                            newMBgBytes += rxBytes + txBytes;
                        } else if (split[1].startsWith("wlan")) {
                            newWBgBytes += rxBytes + txBytes;
                        }
                    }
                }
            } catch (Exception e) {
                // malformed lines are skipped
            }
        }
        // Overwritten, not added to: each refresh yields totals computed only from the current
        // lines.
        wifiBackgroundBytes = newWBgBytes;
        mobileBackgroundBytes = newMBgBytes;
        wifiForegroundBytes = newWFgBytes;
        mobileForegroundBytes = newMFgBytes;
    }

    @Override
    public void setForeground(boolean foreground) {
    }

    @Override
    public void init() {
        // Only sets the path; nothing is read until a getter calls refresh.
        file = new File("/proc/net/xt_qtaguid/stats");
    }
}
