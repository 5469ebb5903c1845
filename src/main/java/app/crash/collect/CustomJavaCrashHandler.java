/*
 * Handles the deprecated CUSTOM_JAVA type. Finalization adds extra data on top of the shared
 * result but, unlike the block and ensure handlers, does not dispatch the report.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;

import app.report.CrashReport;

@Deprecated
class CustomJavaCrashHandler extends ReportCollector {

    CustomJavaCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.CUSTOM_JAVA, context, config, storage);
    }

    @Override
    public CrashReport finalizeReport(CrashReport done) {
        CrashReport crash = super.finalizeReport(done);
        fillExtra(crash);

        return crash;
    }


}
