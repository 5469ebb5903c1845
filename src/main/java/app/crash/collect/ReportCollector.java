/*
 * Builds a crash report in numbered steps that subclasses tune per crash type. collect runs steps
 * 0 to getStepCount() - 1, and for each calls the listener's onStep, then dispatchStep, then
 * onStepDone, passing the report each returns into the next. dispatchStep maps 0 to base app info,
 * 1 to runtime info plus user data, 2 to system info, 4 to extra info and 5 to process info; step
 * 3 adds nothing. Subclasses shape the result through the isActivityEnabled, isContextEnabled and
 * isCustomEnabled flags and through finalizeReport, which collect calls last.
 */
package app.crash.collect;

import android.content.Context;
import android.os.SystemClock;

import com.ralnevan.insight.AttachUserData;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICommonParams;
import com.ralnevan.insight.OooOO0O_2;
import com.ralnevan.insight.entity.Header;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AnrInfoProvider;
import app.util.FdCounter;
import app.util.ProcessInfo;
import app.util.StackFormatter;

import app.report.CrashReport;

import org.json.JSONObject;

public abstract class ReportCollector {
    protected CrashType crashType;
    protected Context context;
    protected ActivityTracker activityTracker;
    protected BatteryLevelCache batteryCache;
    protected ICommonParams commonParams;

    /**
     * commonParams is fetched once here and used by the base and runtime steps for plugin and
     * patch info.
     */
    ReportCollector(CrashType crashType, Context context, ActivityTracker activityTracker, BatteryLevelCache batteryCache) {
        this.crashType = crashType;
        this.context = context;
        this.activityTracker = activityTracker;
        this.batteryCache = batteryCache;
        commonParams = OooOO0O_2.OooO().OooO0o0();
    }

    /**
     * Fills "custom" (created if absent) from the per-type user data callbacks, then "custom_long"
     * from a second list, timing each callback that succeeds; a callback that throws has its error
     * appended to the same object and gets no cost entry.
     */
    private void addUserData(CrashReport crashReport) {
        List<AttachUserData> userDatas = OooOO0O_2.OooOo00().OooO00o(crashType);
        Map<String, Long> costMap = new HashMap<>();
        JSONObject customJson = crashReport.getJson().optJSONObject("custom");
        if (customJson == null) {
            customJson = new JSONObject();
            crashReport.put("custom", customJson);
        }

        if (userDatas != null) {
            for (int i = 0; i < userDatas.size(); i++) {
                try {
                    AttachUserData userData = userDatas.get(i);
                    long start = SystemClock.uptimeMillis();
                    CrashReport.appendJson(customJson, userData.getUserData(crashType));
                    // Adding costMap.size() as a suffix keeps keys distinct when one class appears
                    // twice, e.g. custom_cost_X_0 and custom_cost_X_1, instead of the second
                    // overwriting the first.
                    costMap.put("custom_cost_" + userData.getClass().getName() + "_" + costMap.size(), SystemClock.uptimeMillis() - start);
                } catch (Throwable e) {
                    CrashReport.appendError(customJson, e);
                }
            }
        }

        // fd_count is left out of exit reports.
        if (crashType != CrashType.EXIT) {
            try {
                customJson.put("fd_count", FdCounter.count());
            } catch (Throwable e) {
            }
        }

        List<AttachUserData> longUserData = OooOO0O_2.OooOo00().OooO0oo(crashType);
        if (longUserData != null) {
            JSONObject longCustomJson = crashReport.getJson().optJSONObject("custom_long");
            if (longCustomJson == null) {
                longCustomJson = new JSONObject();
                crashReport.put("custom_long", longCustomJson);
            }

            for (int i = 0; i < longUserData.size(); i++) {
                try {
                    AttachUserData userData = longUserData.get(i);
                    long start = SystemClock.uptimeMillis();
                    CrashReport.appendJson(longCustomJson, userData.getUserData(crashType));
                    costMap.put("custom_cost_" + userData.getClass().getName() + "_" + costMap.size(), SystemClock.uptimeMillis() - start);
                } catch (Throwable e) {
                    CrashReport.appendError(longCustomJson, e);
                }
            }
        }

        // the time spent in each user data callback is reported under "custom"
        for (Map.Entry<String, Long> entry : costMap.entrySet()) {
            try {
                customJson.put(entry.getKey(), entry.getValue());
            } catch (Throwable e) {
            }
        }
    }

    public CrashReport addContextInfo(CrashReport crashReport) {
        if (isContextEnabled()) {
            crashReport.addProcessInfo(ProcessInfo.getProcessInfo(context));
        }
        return crashReport;
    }

    /**
     * A null report is replaced with a new one; a step with no case returns the report unchanged.
     */
    public CrashReport dispatchStep(int step, CrashReport crashReport) {
        if (crashReport == null) {
            crashReport = new CrashReport();
        }

        switch (step) {
            case 0: {
                addBaseInfo(crashReport);
                break;
            }
            case 1: {
                addRuntimeInfo(crashReport);
                addUserData(crashReport);
                break;
            }
            case 2: {
                addSystemInfo(crashReport);
                break;
            }
            case 5: {
                addContextInfo(crashReport);
                break;
            }
            case 4:
                addExtraInfo(crashReport);
                break;
        }

        return crashReport;
    }

    public CrashReport finalizeReport(CrashReport crashReport) {
        return crashReport;
    }

    /**
     * A throwable from any listener hook or step goes to listener.onError and the loop moves on;
     * with no listener, step errors are dropped.
     */
    public CrashReport collect(CrashReport crashReport, CollectListener listener, boolean dispatchBackground) {
        if (crashReport == null) {
            crashReport = new CrashReport();
        }

        CrashReport orign = crashReport;

        // getStepCount() is read on each pass, so an override changes both the loop bound and
        // which step is flagged as last.
        for (int i = 0; i < getStepCount(); i++) {
            long start = SystemClock.uptimeMillis();
            if (listener != null) {
                try {
                    crashReport = listener.onStep(i, crashReport);
                } catch (Throwable t) {
                    listener.onError(t);
                }
            }
            try {
                crashReport = dispatchStep(i, crashReport);
            } catch (Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }
            if (listener != null) {
                try {
                    crashReport = listener.onStepDone(i, crashReport, i == getStepCount() - 1);
                } catch (Throwable t) {
                    listener.onError(t);
                }

                // each later step starts from a fresh report that is merged into the first one
                if (dispatchBackground) {
                    // This happens only when a listener is given: the report from step 0's
                    // onStepDone becomes orign, and for steps 1 to 5 the report returned by
                    // onStepDone is merged into it.
                    if (i != 0) {
                        orign.mergeJson(crashReport.getJson());
                    } else {
                        orign = crashReport;
                    }
                    crashReport = new CrashReport();
                }
            }
        }
        // Without dispatchBackground, orign is still the report that entered collect (or the new
        // one made for null).
        return finalizeReport(orign);
    }

    /**
     * The base class skips the extra-info step; a subclass returns true to have onAddExtra run.
     */
    protected boolean isCustomEnabled() {
        return false;
    }

    public CrashReport addBaseInfo(CrashReport crashReport) {
        crashReport.addAppInfo(OooOO0O_2.OoooO0(), OooOO0O_2.OoooO0O());
        if (OooOO0O_2.Oooo()) {
            // "is_mp" is written only when OooOO0O_2.Oooo() is true and is absent otherwise.
            crashReport.put("is_mp", 1);
        }
        try {
            crashReport.putPluginInfo(commonParams.getPluginInfo());
        } catch (Throwable t) {
            // If plugin info cannot be read, a map whose single key is a fixed message plus the
            // formatted stack trace, with value 0, is stored instead, so the failure appears in
            // the report.
            try {
                Map<String, Integer> pluginMap = new HashMap<>();
                pluginMap.put("代码中发生了错误导致数据获取失败:\n" + StackFormatter.format(t), 0);
                crashReport.putPluginInfo(pluginMap);
            } catch (Throwable t2) {
            }
        }
        crashReport.setUpdateVersionCode(OooOO0O_2.OoooO00());
        crashReport.put("process_name", AnrInfoProvider.getProcessName(OooOO0O_2.OooOooo()));
        return crashReport;
    }

    public int getStepCount() {
        return 6;
    }

    public CrashReport addRuntimeInfo(CrashReport crashReport) {
        if (!AnrInfoProvider.isMainProcess(OooOO0O_2.OooOooo())) {
            // remote_process is written only outside the main process, while pid is always
            // written.
            crashReport.put("remote_process", 1);
        }
        crashReport.put("pid", android.os.Process.myPid());
        crashReport.addSessionInfo(OooOO0O_2.Oooo0OO());
        if (isActivityEnabled() && activityTracker != null) {
            crashReport.addActivityInfo(activityTracker);
        }

        try {
            crashReport.putPatchInfo(commonParams.getPatchInfo());
        } catch (Throwable t) {
            try {
                // Same fallback as for plugin info: a one-element list holding the message and
                // stack trace.
                crashReport.putPatchInfo(Arrays.asList("代码中发生了错误导致数据获取失败:\n" + StackFormatter.format(t)));
            } catch (Throwable t2) {
            }
        }
        String business = OooOO0O_2.Oooo0o();
        if (business != null) {
            crashReport.put("business", business);
        }

        // is_background is the inverse of the foreground check for this context.
        crashReport.put("is_background", !AnrInfoProvider.isForeground(context));

        return crashReport;
    }

    protected boolean isActivityEnabled() {
        return true;
    }

    protected boolean isContextEnabled() {
        return true;
    }

    public CrashReport addSystemInfo(CrashReport crashReport) {
        // 0 when no cache was supplied; otherwise the value may be up to a minute old.
        crashReport.put("battery", batteryCache == null ? 0 : batteryCache.getBatteryLevel());
        crashReport.putMap(OooOO0O_2.OooOo00().OooO0O0());

        // Stored as the string "1" or "0", not as a number.
        crashReport.putString("is_harmony_os", com.bytedance.apm.common.utility.OooOO0O_2.OooO0o0() ? "1" : "0");
        return crashReport;
    }

    public CrashReport addExtraInfo(CrashReport crashReport) {
        if (isCustomEnabled()) {
            onAddExtra(crashReport);
        }
        return crashReport;
    }

    /** Attaches a complete header, for the types whose steps build none. */
    protected void fillExtra(CrashReport crashReport) {
        // Same header sequence as AnrCollector.finalizeReport.
        Header header = Header.OooO00o(context);
        Header.OooO0OO(header);
        Header.OooO0oo(header);
        header.OooOOO0();
        header.OooOOOO();
        header.OooOOo0();
        crashReport.setHeader(header);
    }

    protected void onAddExtra(CrashReport crashReport) {

    }

    void onCollectDone(CrashReport crashReport) {

    }


    /**
     * Lets a caller edit or replace the report around each step; each returned report is the one
     * used next, and a null from onStep reaches dispatchStep, which starts a new report.
     */
    public interface CollectListener {
        void onError(Throwable throwable);

        CrashReport onStep(int step, CrashReport report);

        CrashReport onStepDone(int step, CrashReport report, boolean isLastStep);
    }
}
