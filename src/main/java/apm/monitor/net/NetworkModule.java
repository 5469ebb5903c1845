/*
 * Filters and reports HTTP service logs for the network monitor. onRefresh stores the switches,
 * the URL filter mode and the filter lists in shared fields. enrich fills default fields into each
 * log's extra JSON, and accept rejects logs without a URI. process then applies its gates in order
 * (global switch, module switch, excluded host, sampling policy, URL filter) before notifying
 * listeners and reporting sampled logs. Holder provides one shared instance.
 */
package apm.monitor.net;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import core.AppContext;
import core.MonitorSwitch;

import sampling.SamplePolicy;

import modules.BaseModule;
import modules.LogEntry;

import apm.cache.ParamCache;

import apm.monitor.filter.ApmUtils;
import apm.net.event.ServiceLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求（HTTP）埋点监控
 */
public class NetworkModule extends BaseModule {

    public static final int FLAG_NONE = 0;
    /**
     * Listeners are called in insertion order from process with the extra JSON of each
     * non-download "network" log.
     */
    public final List<NetEventListener> listeners = new LinkedList<NetEventListener>();
    /**
     * Stays false until onRefresh finds a network sub-config; until then shouldSampleSuccess
     * defaults to sampling.
     */
    public boolean configLoaded = false;
    public boolean enableNetMonitor = false;
    public boolean enableNetMonitorWithNetDisable = false;
    public boolean enableSuccessNetSample = false;
    public boolean ignoreNetErrorSampling = false;
    public String filterInfo;
    /**
     * Holds collect_all, allow_list or block_list, read from filter_info; any other value,
     * including null before configuration, makes process drop every log.
     */
    public String filterMode;
    public List<String> allowList;
    public volatile List<String> blockList;
    public List<Pattern> allowPatterns;
    public List<Pattern> blockPatterns;

    @Override
    public boolean accept(LogEntry logEntry) {
        // Only logs with a non-empty URI reach process; the cast expects every entry routed here
        // to be a ServiceLog.
        ServiceLog serviceLog = (ServiceLog) logEntry;
        return serviceLog != null && !TextUtils.isEmpty(serviceLog.uri);
    }

    @Override
    public void process(LogEntry logEntry) {
        ServiceLog serviceLog = (ServiceLog) logEntry;
        if (!MonitorSwitch.getInstance().isEnabled() || !enableNetMonitor) {
            return;
        }

        String url = serviceLog.uri;
        if (isExcludedUrl(url)) {
            return;
        }
        // When the sampling policy rejects this context, logs still pass only if
        // enable_net_monitor_with_net_disable was set to 1.
        if (!SamplePolicy.check(AppContext.instance) && !enableNetMonitorWithNetDisable) {
            return;
        }

        // 若配置为collect_all收集全部，不要进行匹配计算了
        if (!(("collect_all".equals(filterMode)) ||
                "allow_list".equals(filterMode)
                        && ApmUtils.matchesUrlFilter(url, allowList, allowPatterns) ||
                "block_list".equals(filterMode)
                        && !ApmUtils.matchesUrlFilter(url, blockList, blockPatterns)
        )) {
            // allow_list keeps only URLs that match the allow list or patterns, and block_list
            // keeps only URLs that match neither; for example, under block_list a URL matching a
            // block pattern is dropped here.
            return;
        }
        boolean is_sample = false;
        String service = serviceLog.service;
        JSONObject log = serviceLog.toJson();
        ApmUtils.mergeJson(log, serviceLog.extra);
        if (log != null) {
            // data_type 3 logs are sampled only when enable_success_net_sample is on; other logs
            // are sampled when either success sampling or ignore_neterror_sampling is on.
            if (log.optInt("data_type") == 3) {
                is_sample = enableSuccessNetSample;
            } else if (enableSuccessNetSample || ignoreNetErrorSampling) {
                is_sample = true;
            }
            // 触发拦截器.
            if (listeners.size() > 0
                    && "network".equals(service)
                    && !serviceLog.extra.optBoolean("download", false)) {
                // Listeners receive the extra JSON, not the merged log, and are called whether or
                // not the log is sampled.
                for (NetEventListener listener : listeners) {
                    if (listener != null) {
                        listener.onNetEvent(url, serviceLog.extra);
                    }
                }

            }

            if (is_sample) {
                try {
                    // is_sample records the success-sampling flag, so an error log kept only
                    // through ignoreNetErrorSampling is tagged 0; the current ParamCache state is
                    // attached as filters, and if this step fails the log is still reported.
                    log.put("is_sample", enableSuccessNetSample ? 1 : 0)
                            .put("filters", ParamCache.getInstance().toJson());
                } catch (Exception e) {
                    // ignore
                }
                report(service, service, log, is_sample);
            }
        }
    }

    @Override
    public void enrich(LogEntry logEntry) {
        ServiceLog serviceLog = (ServiceLog) logEntry;
        try {
            boolean isFront = !(ActivityLifeObserver.getInstance() == null ||
                    !ActivityLifeObserver.getInstance().isForeground());
            // Values already present in extra are kept; only a missing or JSON-null front or
            // net_consume_type is filled, the latter with the service name.
            if (serviceLog.extra.isNull("front")) {
                serviceLog.extra.put("front", isFront ? 1 : 0);
            }

            String serviceName = serviceLog.service;
            // 补全 net_consume_type 字段
            if (serviceLog.extra.isNull("net_consume_type")) {
                serviceLog.extra.put("net_consume_type", serviceName);
            }
        } catch (JSONException e) {
            // Can't happen
        }
    }

    /**
     * 是否对成功网络日志进行采样
     */
    public boolean shouldSampleSuccess() {
        // Before any config arrives this returns true, so success logs are sampled by default.
        if (configLoaded) {
            return enableNetMonitor && enableSuccessNetSample;
        } else { // 还没有加载配置，默认采样
            return true;
        }
    }


    /**
     * 判断指定url是否属于排除url
     */
    public final boolean isExcludedUrl(String url) {
        if (ApmUtils.isEmptyList(null) || TextUtils.isEmpty(url)) {
            //如果list没有内容，或者要判断的url未设置，返回false
            return false;
        }
        try {
            String host = Uri.parse(url).getHost();
            for (String ignore : (List<String>) null) {
                //设置后缀，url的host后为后缀也可
                //如果list中一个元素ignore为abc.com，那么对https://www.abc.com/mmm和https://www.bbb.abc.com，都会认为属于需要排除的url
                if (host.indexOf(ignore) > -1 && host.indexOf(ignore) + ignore.length() == host.length()) {
                    return true;
                }
            }
        } catch (Throwable ignore) {
            //可能会弹出解析错误异常log，即uri设置错误，不用处理
        }
        return false;
    }

    @Override
    public void onRefresh(JSONObject config, boolean first) {
        if (config == null) {
            return;
        }
        JSONObject moduleConfig = config.optJSONObject("network_image_modules");
        if (moduleConfig == null || TextUtils.isEmpty("network")) {
            return;
        }
        JSONObject subConfig = moduleConfig.optJSONObject("network");
        if (subConfig == null) {
            return;
        }

        // Every switch below is reassigned, so a sub-config missing a key turns that switch off
        // through optInt's default of 0.
        configLoaded = true;
        enableNetMonitorWithNetDisable = subConfig.optInt("enable_net_monitor_with_net_disable") == 1;
        enableNetMonitor = subConfig.optInt("enable_net_monitor") == 1;
        enableSuccessNetSample = subConfig.optInt("enable_success_net_sample") == 1;
        ignoreNetErrorSampling = subConfig.optInt("ignore_neterror_sampling") == 1;
        filterInfo = subConfig.optString("filter_info");
        try {
            // When filter_info is empty, filterMode and the lists keep their previous values.
            if (!TextUtils.isEmpty(filterInfo)) {
                JSONObject filterJSON = new JSONObject(filterInfo);
                filterMode = filterJSON.optString("selected", "");
                if ("collect_all".equals(filterMode)) {
                    // collect_all returns before touching the lists, so lists from an earlier
                    // allow or block configuration remain but process does not consult them.
                    return;
                }
                if ("allow_list".equals(filterMode)) {
                    allowList = ApmUtils.optStringList(filterJSON, "allow_list");
                    allowPatterns = ApmUtils.optPatternList(filterJSON, "allow_list");
                } else if ("block_list".equals(filterMode)) {
                    blockList = ApmUtils.optStringList(filterJSON, "block_list");
                    blockPatterns = ApmUtils.optPatternList(filterJSON, "block_list");
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * The shared instance is created when Holder is first accessed.
     */
    public static final class Holder {
        public static final NetworkModule INSTANCE = new NetworkModule();
    }


}
