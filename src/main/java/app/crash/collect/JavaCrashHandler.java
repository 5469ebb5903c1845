package app.crash.collect;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;

import dispatch.CrashDispatcher;

import app.report.CrashReport;

/**
 * Java crash collector: like the launch one, it attaches the header at step 0 and completes it in
 * the later steps.
 */
class JavaCrashHandler extends ReportCollector {
    JavaCrashHandler(Context context, ActivityTracker config, BatteryLevelCache storage) {
        super(CrashType.JAVA, context, config, storage);
    }

    @Override
    public CrashReport dispatchStep(int step, CrashReport done) {
        done = super.dispatchStep(step, done);
        switch (step) {
            case 0:
                Header header = Header.OooO00o(context);
                header.OooOOO0();
                done.setHeader(header);
                CrashDispatcher.dispatch(done, header, crashType);
                break;
            case 1:
                done.getHeader().OooOOOO();
                done.getHeader().OooOOo0();
                break;
            case 2:
                Header.OooO0OO(done.getHeader());
                break;
            case 5:
                Header.OooO0oo(done.getHeader());
                break;
        }
        return done;
    }
}
