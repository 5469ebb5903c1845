package app.report;

import android.content.Context;

/**
 * Reporting set-up contract taking a Context, ReportTags and a start call.
 */
public interface ReportInitializer {
    void init(Context context);

    void setTags(ReportTags reportTags);

    void start();
}
