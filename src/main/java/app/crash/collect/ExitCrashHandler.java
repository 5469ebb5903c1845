/*
 * Handles EXIT reports with the shared step sequence, but the base, runtime and extra info steps
 * return the report untouched, so none of that information is added.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

import app.report.CrashReport;

class ExitCrashHandler extends ReportCollector {

    ExitCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.EXIT, context, config, storage);
    }

    /**
     * Only delegates; this type differs from the base solely through the three no-op overrides
     * below.
     */
    @Override
    public CrashReport dispatchStep(int step, CrashReport done) {
        return super.dispatchStep(step, done);
    }

    @Override
    public CrashReport addBaseInfo(CrashReport done) {
        return done;
    }

    @Override
    public CrashReport addRuntimeInfo(CrashReport done) {
        return done;
    }

    @Override
    public CrashReport addExtraInfo(CrashReport done) {
        return done;
    }

}
