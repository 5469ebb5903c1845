/*
 * Collects ANR reports: it turns on the extra-info step and, when finishing, gives the report a
 * full header and the process name before handing it to CrashDispatcher.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;

import app.util.AnrInfoProvider;
import dispatch.CrashDispatcher;

import app.report.CrashReport;

class AnrCollector extends ReportCollector {
    AnrCollector(Context context, ActivityTracker activityTracker, BatteryLevelCache cache) {
        super(CrashType.ANR, context, activityTracker, cache);

    }

    @Override
    public CrashReport finalizeReport(CrashReport report) {
        CrashReport ret = super.finalizeReport(report);
        Header head = Header.OooO00o(context);
        Header.OooO0OO(head);
        Header.OooO0oo(head);
        head.OooOOO0();
        head.OooOOOO();
        head.OooOOo0();
        ret.setHeader(head);
        ret.put("process_name", AnrInfoProvider.getProcessName(context));
        // Dispatch happens before the report returns to collect's caller.
        CrashDispatcher.dispatch(ret, head, crashType);
        return ret;
    }


    @Override
    protected boolean isCustomEnabled() {
        return true;
    }
}
