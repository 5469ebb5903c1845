/*
 * Listens for analytics SDK results for one aid. On every completion or message it queues a
 * DeviceIdFetchTask on the async event manager, but only once the SDK reports a non-empty user id.
 */
package apm.init;

import android.text.TextUtils;

import com.bytedance.apm.insight.ApmInsight;

import apm.async.AsyncEventManager;

import analytics.core.ResultListener;
import analytics.core.AnalyticsSdk;

public class SessionRegistrar implements ResultListener {
    private final ApmInsight apmInsight;
    private final String aid;

    public SessionRegistrar(ApmInsight apmInsight, String aid) {
        this.apmInsight = apmInsight;
        this.aid = aid;
    }

    @Override
    public void onComplete(boolean success, String api, String reqBody, String response, String header, String tag, String logTypeJson) {
        // The callback arguments are ignored and only a known user id matters. Repeated callbacks
        // therefore queue repeated tasks, and each task writes only while device_id is still
        // empty.
        if (!TextUtils.isEmpty(AnalyticsSdk.getInstance(aid).getUserId())) {
            AsyncEventManager.INSTANCE.post(new DeviceIdFetchTask(apmInsight, aid));
        }
    }

    @Override
    public void onMessage(String key, String msg, String tag) {
        if (!TextUtils.isEmpty(AnalyticsSdk.getInstance(aid).getUserId())) {
            AsyncEventManager.INSTANCE.post(new DeviceIdFetchTask(apmInsight, aid));
        }
    }
}
