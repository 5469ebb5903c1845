/*
 * Handles ENSURE reports like the block handler: shared finalization, extra data, then dispatch
 * with a null header. It reports all three collection switches as off, including the activity one.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

import dispatch.CrashDispatcher;

import app.report.CrashReport;

public class EnsureCrashHandler extends ReportCollector {
    EnsureCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.ENSURE, context, config, storage);
    }

    @Override
    public CrashReport finalizeReport(CrashReport done) {
        CrashReport crash = super.finalizeReport(done);
        // Extra data is filled before dispatch, so the dispatched report already carries it.
        fillExtra(crash);
        CrashDispatcher.dispatch(crash, null, crashType);
        return crash;
    }


    @Override
    protected boolean isCustomEnabled() {
        return false;
    }

    @Override
    protected boolean isActivityEnabled() {
        return false;
    }

    @Override
    protected boolean isContextEnabled() {
        return false;
    }

}
