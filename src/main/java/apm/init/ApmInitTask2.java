/*
 * Builds an analytics SDK configuration from the APM init config, starts that SDK, and registers a
 * listener that later fills in the device id header. run copies aid, token and channel into an
 * InitConfig and may override its endpoints from AppContext.domain. The listener is added only
 * after create, on the instance fetched with the same aid.
 */
package apm.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.bytedance.apm.insight.IDynamicParams;

import apm.net.ApiHost;

import analytics.core.ConfigSnapshot;
import analytics.core.InitConfig;
import analytics.core.AnalyticsSdk;
import analytics.core.ErrorCallback;
import apm.common.AppContext;

public class ApmInitTask2 implements Runnable {

    private final ApmInsight apmInsight;
    private final ApmInsightInitConfig initConfig;
    private final IDynamicParams dynamicParams;
    private final Context context;

    public ApmInitTask2(ApmInsight apmInsight, ApmInsightInitConfig initConfig, IDynamicParams dynamicParams, Context context) {
        this.apmInsight = apmInsight;
        this.initConfig = initConfig;
        this.dynamicParams = dynamicParams;
        this.context = context;
    }

    @Override
    public void run() {
        InitConfig config = new InitConfig(initConfig.getAid(), initConfig.getToken(), initConfig.getChannel());
        // The did is applied only when dynamic params exist and return a non-empty id; otherwise
        // the config keeps its default.
        if (dynamicParams != null && !TextUtils.isEmpty(dynamicParams.getDid())) {
            config.setAbHost(dynamicParams.getDid());
        }
        // Endpoints change only when a domain is set; each URL is SCHEME, the domain, then a fixed
        // path, e.g. domain "example.org" gives SCHEME + "example.org/apm/device_register".
        if (!TextUtils.isEmpty(AppContext.domain)) {
            config.setServerConfig(
                    new ConfigSnapshot.ConfigSnapshotBuilder()
                            .setAppId(ApiHost.SCHEME + AppContext.domain + "/apm/device_register")//register
                            .setHosts(new String[]{ApiHost.SCHEME + AppContext.domain + "/monitor/collect/c/session"})
                            .build());
        }
        // SDK errors are logged only when the init config is in debug mode; otherwise they are
        // dropped.
        config.setErrorCallback(new ErrorCallback() {
            @Override
            public void onError(String s, Throwable e) {
                if (initConfig.isDebug()) {
                    Log.i("AppLog", s, e);
                }
            }
        });
        AnalyticsSdk.create(context, config);
        String aid = initConfig.getAid();
        AnalyticsSdk.getInstance(aid).addResultListener(new SessionRegistrar(apmInsight, aid));
    }
}
