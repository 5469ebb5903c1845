/*
 * Copies the analytics SDK's user id into the shared AppContext header as device_id, but only when
 * that header exists and has no device_id yet.
 */
package apm.init;

import android.text.TextUtils;

import com.bytedance.apm.insight.ApmInsight;

import analytics.core.AnalyticsSdk;
import apm.common.AppContext;

public class DeviceIdFetchTask implements Runnable {
    private final String appId;

    public DeviceIdFetchTask(ApmInsight apmInsight, String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        // Any failure is printed and swallowed, so the task ends without throwing.
        try {
            if (AppContext.getHeader() != null && TextUtils.isEmpty(AppContext.getHeader().optString("device_id"))) {
                String userId = AnalyticsSdk.getInstance(appId).getUserId();
                AppContext.putHeader("device_id", userId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
