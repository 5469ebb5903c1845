/*
 * Routes crash reports to a collector for each crash type, creating each collector on first use
 * and caching it. A single bus instance holds the context, activity tracker and battery cache that
 * every collector receives at construction. Both process methods resolve the collector and return
 * its collect result, or return the input report unchanged when the type is null or has no
 * collector. buildReport merges a list of reports into one report under a freshly built header.
 */
package app.crash.collect;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.OooO0O0_2;
import com.ralnevan.insight.OooOO0O_2;
import com.ralnevan.insight.entity.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.CrashReport;

import org.json.JSONArray;

public class CrashBus {
    /**
     * Set lazily by getInstance; the lint suppression covers keeping a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CrashBus instance;
    /**
     * Holds at most one collector per type and is only read or written inside the synchronized
     * getHandler.
     */
    private Map<CrashType, ReportCollector> handlers = new HashMap();
    private Context context;
    /**
     * This and storage stay null if setup in the constructor throws, and collectors then receive
     * null.
     */
    private ActivityTracker config;
    private BatteryLevelCache storage;

    /**
     * Synchronized so concurrent callers asking for the same type share one cached collector. A
     * type with no case below leaves collector null, nothing is cached and null is returned, so
     * the lookup repeats on every call.
     */
    private synchronized ReportCollector getHandler(CrashType type) {
        ReportCollector collector = handlers.get(type);
        if (collector != null) {
            return collector;
        }

        switch (type) {
            case LAUNCH:
                collector = (new LaunchCrashHandler(context, config, storage));
                break;
            case JAVA:
                collector = (new JavaCrashHandler(context, config, storage));
                break;
            case DART:
                collector = (new DartCrashHandler(context, config, storage));
                break;
            case CUSTOM_JAVA:
                collector = (new CustomJavaCrashHandler(context, config, storage));
                break;
            case NATIVE:
                collector = (new NativeCrashHandler(context, config, storage));
                break;
            case ANR:
                collector = (new AnrCollector(context, config, storage));
                break;
            case ENSURE:
                collector = (new EnsureCrashHandler(context, config, storage));
                break;
            case BLOCK:
                collector = (new BlockCrashHandler(context, config, storage));
                break;
            case EXIT:
                collector = (new ExitCrashHandler(context, config, storage));
                break;
            case PORTRAIT:
                collector = (new PortraitCrashHandler(context, config, storage));
                break;
        }

        if (collector != null) {
            handlers.put(type, collector);
        }

        return collector;
    }

    /**
     * Throws IllegalArgumentException while the context source returns null, so the bus cannot be
     * used before a context is available.
     */
    public static CrashBus getInstance() {
        if (instance == null) {
            Context context = OooOO0O_2.OooOooo();
            if (context != null) {
                instance = new CrashBus(context);
            } else {
                throw new IllegalArgumentException("NpthBus not init");
            }
        }
        return instance;
    }

    private CrashBus(Context context) {
        this.context = context;
        // Failures are reported and swallowed, so construction still succeeds even when config or
        // storage could not be created.
        try {
            config = ActivityTracker.getInstance();
            storage = new BatteryLevelCache(this.context);
        } catch (Throwable e) {
            OooO0O0_2.OooO00o().OooO0OO("NPTH_CATCH", e);
        }
    }

    /**
     * Collects with no listener and with the plugin flag set to false.
     */
    public CrashReport process(CrashType type, CrashReport crash) {
        if (type == null) {
            return crash;
        }
        ReportCollector handleProcessor = getHandler(type);
        if (handleProcessor != null) {
            return handleProcessor.collect(crash, null, false);
        } else {
            return crash;
        }
    }

    /**
     * Same routing as process, but forwards the caller's listener and plugin flag to collect.
     */
    public CrashReport processWithCallback(CrashType type, CrashReport crash, ReportCollector.CollectListener isCollect, boolean isFromPlugin) {
        if (type == null) {
            return crash;
        }
        ReportCollector handleProcessor = getHandler(type);
        if (handleProcessor != null) {
            return handleProcessor.collect(crash, isCollect, isFromPlugin);
        } else {
            return crash;
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise each report's JSON goes into the data array
     * in list order, and allThread is stored under all_data as given.
     */
    public CrashReport buildReport(List<CrashReport> list, JSONArray allThread) {
        if (list != null && !list.isEmpty()) {
            CrashReport crash = new CrashReport();
            JSONArray data = new JSONArray();
            for (CrashReport c : list) {
                data.put(c.toJson());
            }
            crash.put("data", data);
            crash.put("all_data", allThread);
            // A new header is built from the context and filled by a series of calls before it is
            // attached.
            Header header = Header.OooO00o(context);
            Header.OooO0OO(header);
            header.OooOOO0();
            header.OooOOOO();
            header.OooOOo0();
            Header.OooO0oo(header);
            crash.setHeader(header);
            return crash;
        } else {
            return null;
        }
    }
}
