/*
 * Tracks this app's network traffic by summing the NetworkStatsManager summary buckets whose uid
 * is the app's, separately for Wi-Fi and mobile. init stores cumulative totals as a baseline. Each
 * later refresh, run at most once per second, queries fresh totals, subtracts the baseline and
 * adds the difference to the foreground or background counters, chosen by the current foreground
 * flag. setForeground posts a task that refreshes first and only then changes the flag, so traffic
 * seen so far goes to the old state. Every byte getter calls refresh before reading, and refresh
 * does nothing until init has run.
 */
package app.traffic;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import apm.AppContext;

import apm.async.AsyncEventManager;

import app.log2.Logger2;

public class NetworkStatsTrafficCounters implements TrafficCounters {

    /**
     * Guards init so the baseline is captured only once.
     */
    public boolean initialized = false;
    /**
     * Cumulative {bytes, packets} from the last successful query, for Wi-Fi here and mobile below;
     * refresh subtracts these from new totals to get the period's delta.
     */
    public long[] totalWifiCounters;
    public long[] totalMobileCounters;

    /**
     * Fetched lazily by queryTraffic on first use, then reused.
     */
    public NetworkStatsManager networkStatsManager;

    public NetworkStatsTrafficCounters() {
    }

    public volatile long wifiBackgroundBytes = 0;
    public volatile long mobileBackgroundBytes = 0;

    public volatile long wifiForegroundBytes = 0;
    public volatile long mobileForegroundBytes = 0;

    public volatile long wifiBackgroundPackets = 0;
    public volatile long mobileBackgroundPackets = 0;

    public volatile long wifiForegroundPackets = 0;
    public volatile long mobileForegroundPackets = 0;

    /**
     * SystemClock.elapsedRealtime in ms at init or at the last successful refresh; -1 means init
     * hasn't run, which makes refresh return early.
     */
    public long lastUpdateTime = -1;

    /**
     * Starts true, so traffic before any setForeground(false) counts as foreground.
     */
    public volatile boolean foreground = true;

    /**
     * Set when querySummary throws; refresh checks it after both queries and then leaves
     * baselines, counters and lastUpdateTime untouched.
     */
    private boolean queryFailed = false;

    /**
     * Resolved from the package manager when the first bucket is read, then cached and compared
     * with each bucket's uid.
     */
    public int appUid = -1;

    @Override
    public long getBackgroundBytes() {
        refresh();
        return mobileBackgroundBytes + wifiBackgroundBytes;
    }

    @Override
    public long getForegroundBytes() {
        refresh();
        return mobileForegroundBytes + wifiForegroundBytes;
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
        refresh();
        return wifiBackgroundBytes + wifiForegroundBytes;
    }

    @Override
    public long getMobileBytes() {
        refresh();
        return mobileBackgroundBytes + mobileForegroundBytes;
    }

    /**
     * Returns {rx+tx bytes, rx+tx packets}, summed over the buckets for the given network type and
     * time range whose uid matches the app's uid. Returns {0, 0} if the service is unavailable,
     * and zeros as well when the query throws, because then no buckets are read.
     */
    public final long[] queryTraffic(long startTime, long endTime, int networkType) {
        Context context = AppContext.context;
        if (networkStatsManager == null) {
            networkStatsManager = (NetworkStatsManager) context.getApplicationContext()
                    .getSystemService(Context.NETWORK_STATS_SERVICE);
        }
        if (networkStatsManager == null) {
            return new long[]{0, 0};
        }
        // A single Bucket is reused; getNextBucket overwrites it on each pass.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        NetworkStats networkStats = null;
        try {
            networkStats = networkStatsManager.querySummary(networkType, null,
                    startTime, endTime);
        } catch (Exception e) {
            queryFailed = true;
            e.printStackTrace();
        }
        long rxBytes = 0;
        long txBytes = 0;
        long rxPackets = 0;
        long txPackets = 0;
        while (networkStats != null && networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            int uid = bucket.getUid();
            // If the lookup fails, appUid stays -1 and the lookup is tried again on the next
            // bucket.
            if (appUid == -1) {
                PackageManager pkgManager = context.getApplicationContext().getPackageManager();
                PackageInfo pkgInfo = null;
                try {
                    pkgInfo = pkgManager.getPackageInfo(context.getApplicationContext()
                            .getPackageName(), PackageManager.GET_META_DATA);
                    if (pkgInfo != null) {
                        ApplicationInfo appInfo = pkgInfo.applicationInfo;
                        int uId = appInfo.uid;
                        appUid = uId;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (appUid == uid) {
                rxBytes += bucket.getRxBytes(); //网络接收字节总数
                txBytes += bucket.getTxBytes(); // 网络发送字节总数
                rxPackets += bucket.getRxPackets(); //网络接收数据包总数
                txPackets += bucket.getTxPackets(); //网络发送数据包总数
            }
        }
        if (networkStats != null) {
            networkStats.close();
        }
        long totalBytes = rxBytes + txBytes;
        long totalPackets = rxPackets + txPackets;
        return new long[]{totalBytes, totalPackets};
    }

    /**
     * Synchronized so that concurrent getters and the posted setForeground task cannot both pass
     * the time check and apply the same delta twice.
     */
    public final synchronized void refresh() {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: last update at 5000 ms, now 5600 gives 600 < 1000, so it is skipped; at 6200
        // the queries run.
        if (currentTime - lastUpdateTime < 1000 || lastUpdateTime == -1) {
            return;
        }
        queryFailed = false;
        // A start of 0 and a far-future end cover all recorded history, so the results are
        // cumulative totals.
        long[] newTotalWifiCounters = queryTraffic(0, Long.MAX_VALUE >> 1, ConnectivityManager.TYPE_WIFI);
        long[] newTotalMobileCounters = queryTraffic(0, Long.MAX_VALUE >> 1, ConnectivityManager.TYPE_MOBILE);
        // Because lastUpdateTime isn't advanced on failure, the next call retries right away
        // instead of waiting a second.
        if (queryFailed) {
            return;
        }

        // Example: a mobile baseline of 10,000 bytes and a new total of 12,500 credit 2,500 bytes
        // to this period; the new total then becomes the baseline.
        long periodMobileBytes = newTotalMobileCounters[0] - totalMobileCounters[0];
        long periodMobilePackets = newTotalMobileCounters[1] - totalMobileCounters[1];
        totalMobileCounters = newTotalMobileCounters;

        long periodWifiBytes = newTotalWifiCounters[0] - totalWifiCounters[0];
        long periodWifiPackets = newTotalWifiCounters[1] - totalWifiCounters[1];
        totalWifiCounters = newTotalWifiCounters;
        if (AppContext.isDebug()) {
            Logger2.debug("NewTrafficStatisticsImp", "mTotalWifiBytes:" + totalWifiCounters[0] + " mTotalWifiPackets:" + totalWifiCounters[1]
                    + " mTotalMobileBytes:" + totalMobileCounters[0] + " mTotalMobilePackets:" + totalMobileCounters[1]);
        }
        // The whole delta goes to one side, picked by the flag's value at refresh time.
        if (this.foreground) {
            mobileForegroundBytes += periodMobileBytes;
            mobileForegroundPackets += periodMobilePackets;
            wifiForegroundBytes += periodWifiBytes;
            wifiForegroundPackets += periodWifiPackets;
        } else {
            mobileBackgroundBytes += periodMobileBytes;
            mobileBackgroundPackets += periodMobilePackets;
            wifiBackgroundBytes += periodWifiBytes;
            wifiBackgroundPackets += periodWifiPackets;
        }
        if (AppContext.isDebug()) {
            Logger2.debug("NewTrafficStatisticsImp", "periodWifiBytes" + periodWifiBytes + " periodMobileBytes:" + periodMobileBytes
                    + " mMobileBackBytes:" + mobileBackgroundBytes + " mWifiBackBytes:" + wifiBackgroundBytes);
        }
        lastUpdateTime = currentTime;
    }

    @Override
    public void setForeground(final boolean foreground) {
        // Refreshing before the flag changes credits pending traffic to the state in which it
        // accrued.
        AsyncEventManager.instance.post(new Runnable() {
            @Override
            public void run() {
                refresh();
                NetworkStatsTrafficCounters.this.foreground = foreground;
            }
        });
    }

    @Override
    public void init() {
        if (!initialized) {
            initialized = true;
            // Setting this from -1 turns refresh on; its first real update comes at least one
            // second later.
            lastUpdateTime = SystemClock.elapsedRealtime();
            totalWifiCounters = queryTraffic(0, Long.MAX_VALUE >> 1, ConnectivityManager.TYPE_WIFI);
            totalMobileCounters = queryTraffic(0, Long.MAX_VALUE >> 1, ConnectivityManager.TYPE_MOBILE);
            if (AppContext.isDebug()) {
                Logger2.debug("NewTrafficStatisticsImp", "initTrafficData: mTotalWifiBytes:" + totalWifiCounters[0] + " mTotalWifiPackets:" + totalWifiCounters[1]
                        + " mTotalMobileBytes:" + totalMobileCounters[0] + " mTotalMobilePackets:" + totalMobileCounters[1]);
            }
        }
    }
}
