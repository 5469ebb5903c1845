/*
 * Handles NATIVE reports with the launch handler's header steps 0 to 2, minus the launch id and
 * step 5. The step count comes from the native collector. The custom and context switches report
 * off, and the extra-data hook does nothing.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.nativecrash.NativeCrashCollector;

import dispatch.CrashDispatcher;

import app.report.CrashReport;

class NativeCrashHandler extends ReportCollector {
    NativeCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.NATIVE, context, config, storage);
    }

    @Override
    public CrashReport dispatchStep(int step, CrashReport done) {
        done = super.dispatchStep(step, done);
        Header header;
        // Step 0 must run before steps 1 and 2, which read the header that step 0 attached to the
        // report.
        switch (step) {
            case 0:
                header = Header.OooO00o(context);
                header.OooOOO0();
                done.setHeader(header);
                CrashDispatcher.dispatch(done, header, crashType);
                break;
            case 1:
                header = done.getHeader();
                header.OooOOOO();
                header.OooOOo0();
                break;
            case 2:
                Header.OooO0OO(done.getHeader());
                break;
        }
        return done;
    }

    /**
     * Replaces the base step count with the value reported by the native collector.
     */
    @Override
    public int getStepCount() {
        return NativeCrashCollector.OooO00o();
    }

    @Override
    protected boolean isCustomEnabled() {
        return false;
    }

    @Override
    protected boolean isContextEnabled() {
        return false;
    }

    /**
     * Left empty, so this hook adds no extra data for native reports.
     */
    @Override
    protected void onAddExtra(CrashReport done) {

    }
}
