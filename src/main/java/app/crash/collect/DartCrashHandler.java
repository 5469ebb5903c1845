/*
 * Handles DART reports. Finalization replaces any existing header with one freshly built from the
 * context, then dispatches the report together with that header.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;

import dispatch.CrashDispatcher;

import app.report.CrashReport;

class DartCrashHandler extends ReportCollector {

    DartCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.DART, context, config, storage);
    }

    @Override
    public CrashReport finalizeReport(CrashReport done) {
        CrashReport crash = super.finalizeReport(done);
        Header header = Header.OooO00o(context);

        Header.OooO0OO(header);
        Header.OooO0oo(header);
        header.OooOOO0();
        header.OooOOOO();
        header.OooOOo0();
        header.OooOOoo();

        // The header is set on the report before dispatch, and the same header object is also
        // passed to the dispatcher.
        crash.setHeader(header);
        CrashDispatcher.dispatch(crash, header, crashType);
        return crash;
    }


}
