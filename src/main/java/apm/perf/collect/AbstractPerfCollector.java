/*
 * Base for performance collectors that gather data once the config is ready and then again on a
 * timer. init registers the collector as a lifecycle listener and as a config listener, and it
 * seeds the background flag. onRefresh takes the object found at performance_modules and then
 * settingKey, and passes it to applySettings. onReady sets ready and calls onForeground. The first
 * call to onForeground adds the collector to AsyncEventManager when shouldCollect allows it, and
 * every call to onForeground collects. After that, onTimeEvent collects each time
 * getCollectInterval has passed since lastCollectTime.
 */
package apm.perf.collect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.services.slardar.config.IConfigManager;

import services.ServiceManager;

import apm.monitor.net.NetworkMonitor;

import apm.monitor.filter.ApmUtils;

import apm.net.event.MetricsHolder;

import apm.async.AsyncEventManager;

import app.callback.RefreshListener;

import app.report.ActivityLifecycleListener;

import apm.common.AppContext;

import apm.util.LogMessageBuilder;

import org.json.JSONObject;

/**
 * 基类，封装了数据收集的各个阶段
 */
public abstract class AbstractPerfCollector
        implements ActivityLifecycleListener, RefreshListener, AsyncEventManager.AsyncEventListener {

    public String settingKey;//performance_modules中的配置key

    /**
     * 表示当前app处于后台
     */
    public boolean inBackground;

    /**
     * 配置是否已就绪，通过onReady()设置
     */
    public boolean ready;

    /**
     * 表示该采集器是否已经初始化
     */
    public boolean initialized;

    /**
     * 是否已开始收集数据
     */
    public boolean collecting;

    /**
     * 记录上次采集数据的时间
     */
    public long lastCollectTime;

    /**
     * init runs at most once, and settingKey must be non-empty before it is called or an
     * IllegalStateException is thrown. initialized is set before any listener is registered, so a
     * re-entrant call returns at once.
     */
    public final void init() {
        if (initialized) {
            return;
        }
        if (TextUtils.isEmpty(settingKey)) {
            throw new IllegalStateException("Must set collector Setting key, before init");
        }
        initialized = true;
        //监听生命周期，获取是否进入前后台
        ActivityLifeObserver.getInstance().register(this);
        // The starting state is read from the observer here, because onAppBackground and
        // onAppForeground only report later changes.
        inBackground = !ActivityLifeObserver.getInstance().isForeground();
        onInit();
        ServiceManager.getService(IConfigManager.class).registerConfigListener(this);
        if (AppContext.isDebugMode()) {
            Log.d("AbstractPerfCollector", LogMessageBuilder.build("perf init: " + settingKey));
        }
    }

    /**
     * 做一些初始化工作
     */
    public void onInit() {
    }

    /**
     * The collecting latch means the timer listener is added at most once, and shouldCollect is
     * only consulted on that first pass. collect still runs on every call.
     */
    public final void onForeground() {
        if (!collecting) {
            collecting = true;
            if (shouldCollect()) {
                AsyncEventManager.instance.addListener(this);
            }
        }
        collect();
        // The timestamp is taken after collect returns, so the interval is measured from the end
        // of the last collection.
        lastCollectTime = System.currentTimeMillis();
    }

    /**
     * The interval is in milliseconds. A value of zero or less turns off timed collection in
     * onTimeEvent.
     */
    public abstract long getCollectInterval();

    /**
     * config改变时会触发该方法
     */
    @Override
    public void onRefresh(JSONObject config, boolean local) {
        // The method returns silently if either level of the config is missing. For example,
        // {"performance_modules":{"cpu":{...}}} with settingKey "cpu" hands only the inner object
        // to applySettings.
        JSONObject perfModules = config.optJSONObject("performance_modules");
        if (perfModules == null) {
            return;
        }
        // 查找指定 key 下的配置
        JSONObject setting = perfModules.optJSONObject(settingKey);
        if (setting == null) {
            return;
        }
        int i = setting.optInt("enable_upload", 0);
        applySettings(setting);
    }

    /**
     * 应用配置
     */
    public abstract void applySettings(JSONObject setting);

    /**
     * 是否允许收集数据
     */
    public abstract boolean shouldCollect();

    /**
     * 收集数据Core逻辑
     */
    public abstract void collect();

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onAppBackground(Activity activity) {
        inBackground = true;
        Context context = AppContext.context;
    }

    @Override
    public void onAppForeground(Activity activity) {
        inBackground = false;
        Context context = AppContext.context;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onFragmentAttached(Activity activity, Fragment fragment) {

    }

    @Override
    public void onReady() {
        ready = true;
        onForeground();
    }

    @Override
    public final void onTimeEvent(long currentTimeMillis) {
        long collectInterval = getCollectInterval();
        // The comparison is strict. With an interval of 30000 and lastCollectTime at 1000, a tick
        // at 31001 collects, but a tick at 31000 does not. Ticks that arrive before ready are
        // skipped and leave the timestamp unchanged.
        if (collectInterval > 0 && currentTimeMillis - lastCollectTime > collectInterval) {
            if (ready) {
                collect();
                // The stamp comes from the clock and not from the tick's value, so any time spent
                // in collect is excluded from the next interval.
                lastCollectTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * The holder gets the common fields from ApmUtils before it is handed to NetworkMonitor.
     */
    public void registerCollector(MetricsHolder metricsHolder) {
        ApmUtils.fillCommonInfo(metricsHolder, false);
        NetworkMonitor.getInstance().registerCollector(metricsHolder);
    }
}
