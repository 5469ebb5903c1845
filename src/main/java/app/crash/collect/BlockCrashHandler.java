/*
 * Handles BLOCK crash reports. After the shared finalization, it fills extra data and dispatches
 * the report. It reports the custom and context switches as off and the activity switch as on.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

import dispatch.CrashDispatcher;

import app.report.CrashReport;

public class BlockCrashHandler extends ReportCollector {

    BlockCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.BLOCK, context, config, storage);
    }

    @Override
    public CrashReport finalizeReport(CrashReport done) {
        CrashReport crash = super.finalizeReport(done);
        fillExtra(crash);
        // The header argument is null here, unlike the Dart, launch and native handlers, which
        // pass the header they built.
        CrashDispatcher.dispatch(crash, null, crashType);
        return crash;
    }

    @Override
    protected boolean isCustomEnabled() {
        return false;
    }

    @Override
    protected boolean isActivityEnabled() {
        return true;
    }

    @Override
    protected boolean isContextEnabled() {
        return false;
    }
}
