/*
 * Handles PORTRAIT reports with the shared collection steps unchanged; the step override only
 * delegates, and no switch or hook is altered.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

import app.report.CrashReport;

class PortraitCrashHandler extends ReportCollector {
    PortraitCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.PORTRAIT, context, config, storage);
    }

    @Override
    public CrashReport dispatchStep(int step, CrashReport done) {
        return super.dispatchStep(step, done);
    }

}
