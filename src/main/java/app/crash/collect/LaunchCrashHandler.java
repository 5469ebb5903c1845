/*
 * Builds the header for LAUNCH reports step by step on top of the shared step logic. Step 0
 * creates the header, attaches it and dispatches the report. Steps 1, 2 and 5 work on the header
 * already on the report, so step 0 must run before them.
 */
package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;

import launch.LaunchIdProvider;

import dispatch.CrashDispatcher;

import org.json.JSONObject;

import app.report.CrashReport;

class LaunchCrashHandler extends ReportCollector {
    LaunchCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.LAUNCH, context, config, storage);
    }

    @Override
    public CrashReport dispatchStep(int step, CrashReport done) {
        // The base step runs first for every step number; steps 3, 4 and any other number add
        // nothing beyond it.
        done = super.dispatchStep(step, done);

        Header header;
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
                // Adds the launch id on a best-effort basis; any failure is swallowed and the step
                // still returns the report.
                try {
                    JSONObject object = done.getHeader().OooOo0();
                    object.put("launch_did", LaunchIdProvider.getLaunchId(context));
                } catch (Throwable e) {
                    //ignore
                }
                break;
            case 5:
                Header.OooO0oo(done.getHeader());
                break;

        }

        return done;
    }


}
