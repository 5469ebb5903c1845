/*
 * Keeps one AnalyticsSdk per app ID in a static map, each built from an InitConfig. The
 * constructor runs init, which registers the instance and then builds AppConfig, SettingsStore and
 * EventTracker in that order, because each later part takes the earlier ones. trackEvent and
 * sendEvent turn events into EventV3Event objects and hand them to the instance's EventTracker,
 * while propagateErrorCallback passes one event to the tracker of every registered instance. The
 * identifier getters read the SettingsStore. The static flags, the lifecycle callbacks and the
 * HTTP requester are shared by all instances.
 */
package analytics.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.AppOptions;
import api.LogHandler;

import lifecycle.ActiveEvent;

import filter.EventFilter;

import app.oaid.AppConfig;
import settings.NewUserModeChecker;
import app.oaid.SettingsStore;

import common.Logger2;
import common.MetricsHub;
import common.NetworkAdapter;

import tracker.EventTracker;

import events.Event;
import events.EventV3Event;

import net.jalvovia.HttpRequester;

import util.LogUtils2;

import org.json.JSONObject;

public final class AnalyticsSdk {

    private static int logLevel = 1;
    private Map<String, String> sMonitorExtraParams;

    /**
     * Registry keyed by app ID. init puts each new instance here, replacing any earlier one with
     * the same ID, and getInstance and getOrCreate look instances up here.
     */
    private static ConcurrentHashMap<String, AnalyticsSdk> instances = new ConcurrentHashMap<>();
    /**
     * One callback object shared by all instances. Each init replaces it, and only the newest one
     * is registered, and only when autoStart is on.
     */
    public static volatile ActiveEvent lifecycleCallbacks;
    private static HttpRequester defaultLoader = new NetworkAdapter();
    private static boolean enabled = true;
    private static Application application;
    private static boolean abEnabled = true;
    private static boolean profileEnabled = true;
    private static boolean sessionTracking = true;
    private static boolean batchUploadEnabled = true;
    private static boolean debugLogEnabled = true;
    public static volatile boolean debugEnabled;
    private static boolean launchEnabled = true;
    private static boolean pageEnabled = true;
    private static boolean visualEnabled = true;
    public static volatile EventFilter networkSender;
    public static HttpRequester customLoader;
    private EventTracker eventDispatcher;
    @SuppressLint({"StaticFieldLeak"})
    volatile AppConfig config;

    @SuppressLint({"StaticFieldLeak"})
    volatile SettingsStore sessionState;

    public AnalyticsSdk() {
        Logger2.logError(null);
    }

    public static AnalyticsSdk getInstance(String appId) {
        return instances.get(appId);
    }

    public static AppOptions getOptions() {
        return null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static LogHandler getLogHandler() {
        return null;
    }

    public static HttpRequester getLoader() {
        // A custom loader wins whenever one is set, and setting it back to null restores the
        // default NetworkAdapter.
        return (customLoader == null) ? defaultLoader : customLoader;
    }

    public static AnalyticsSdk create(Context context, InitConfig config) {
        return getOrCreate(context, config, null);
    }

    public static AnalyticsSdk getOrCreate(Context context, InitConfig config, Map<String, String> monitorParams) {
        // The config must not be null, because its app ID is read right away.
        AnalyticsSdk sdk = instances.get(config.getAppId());
        if (sdk != null) {
            // An existing instance is reused and its extra params are merged. With no map of its
            // own it takes the given map object as is; otherwise putAll copies entries in, and new
            // values replace old ones: {a=1} merged with {a=2,b=3} gives {a=2,b=3}.
            if (sdk.sMonitorExtraParams == null) {
                sdk.sMonitorExtraParams = monitorParams;
            } else if (monitorParams != null) {
                sdk.sMonitorExtraParams.putAll(monitorParams);
            }
            return sdk;
        } else {
            // The constructor registers the new instance through init, so later calls with this
            // app ID take the branch above.
            return new AnalyticsSdk(context, config, monitorParams);
        }
    }

    public static boolean isLaunchEnabled() {
        return launchEnabled;
    }

    public static boolean isAbEnabled() {
        return abEnabled;
    }

    public static boolean isBatchUploadEnabled() {
        return batchUploadEnabled;
    }

    public static boolean isAvailable(Context context) {
        NewUserModeChecker.isNewUserMode(context);
        return false;
    }

    public static boolean isVisualEnabled() {
        return visualEnabled;
    }

    public static boolean isDebugLogEnabled() {
        return debugLogEnabled;
    }

    public static boolean isPageEnabled() {
        return pageEnabled;
    }

    public static boolean isSessionTracking() {
        return sessionTracking;
    }

    public static boolean isProfileEnabled() {
        return profileEnabled;
    }

    /**
     * 设置自定义 HttpRequester。
     */
    public static void setLoader(HttpRequester loader) {
        customLoader = loader;
    }

    /**
     * 将事件交给所有已注册实例的事件追踪器。
     */
    public static void propagateErrorCallback(Event event) {
        if (instances == null || instances.size() <= 0) {
            return;
        }
        // init registers an instance before it creates that instance's tracker, so the null check
        // below skips an instance that is still being set up.
        for (AnalyticsSdk sdk : instances.values()) {
            if (sdk.eventDispatcher != null) {
                sdk.eventDispatcher.addEvent(event);
            }
        }
    }

    public void addListener(ResultListener listener) {
        // Listeners are grouped by the device ID at the time of the call, so a listener added
        // before the ID is known goes to the hub for the empty ID.
        MetricsHub.getHub(this.getDid()).addListener(listener);
    }

    public String getDid() {
        return sessionState != null ? sessionState.getDid() : "";
    }

    public String getInstallId() {
        return sessionState != null ? sessionState.getInstallId() : "";
    }

    public String getSessionKey() {
        return sessionState != null ? sessionState.getSessionKey() : "";
    }

    public String getUserId() {
        return sessionState != null ? sessionState.getUserId() : "";
    }

    /**
     * Unlike the other getters, this one returns null rather than "" when no session state exists.
     * State loaded from JSON is read under the ab_sdk_version key with "" as the default;
     * otherwise the value comes from AppConfig.
     */
    public String getAbSdkVersion() {
        if (sessionState != null) {
            if (sessionState.fromJson) {
                return sessionState.json.optString("ab_sdk_version", "");
            } else if (sessionState.appConfig != null) {
                return sessionState.appConfig.getAbSdkVersion();
            }
            return "";
        }
        return null;
    }

    public AnalyticsSdk(Context context, InitConfig initConfig, Map<String, String> monitorParams) {
        this.sMonitorExtraParams = monitorParams;
        this.init(context, initConfig);
    }

    /**
     * The error callback is wired into Logger2 first, so the log lines below already reach it.
     */
    public AnalyticsSdk init(Context context, InitConfig initConfig) {
        if (initConfig.getErrorCallback() != null) {
            Logger2.init(context, initConfig.getErrorCallback());
        }
        Logger2.logInfo("Inited Begin", null);
        // The Application is taken from the first context only, and later inits reuse it whatever
        // context they pass.
        if (application == null) {
            application = (Application) context.getApplicationContext();
        }
        // Registration happens before the components below exist, so a lookup from another thread
        // can see this instance without its tracker.
        instances.put(initConfig.getAppId(), this);
        this.config = new AppConfig(application, initConfig);
        this.sessionState = new SettingsStore(application, this.config);
        this.eventDispatcher = new EventTracker(application, this.config, this.sessionState);
        Object state = ActiveEvent.sharedState;
        initConfig.getHttpClient();
        // The old callbacks are unregistered only when autoStart is on. With autoStart off, the
        // new object is stored but not registered, and any earlier registration stays in place.
        ActiveEvent previousCallbacks = lifecycleCallbacks;
        lifecycleCallbacks = new ActiveEvent();
        if (initConfig.isAutoStart()) {
            if (previousCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(previousCallbacks);
            }
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // Once any config turns logging on, the flag stays true for the rest of the process.
        debugEnabled = debugEnabled || initConfig.isLogEnabled();
        Logger2.logInfo(LogUtils2.newBuilder("Inited Config Did:").append(initConfig.getAbHost()).append(" aid:").append(initConfig.getAppId()).toString(), null);
        return this;
    }

    public void trackEvent(String eventName, Bundle eventData) {
        JSONObject jsonObject = null;
        if (eventData != null) {
            try {
                // A null or empty Bundle sends null data rather than an empty object.
                if (!eventData.isEmpty()) {
                    jsonObject = new JSONObject();
                    for (String key : eventData.keySet()) {
                        Object value = eventData.get(key);
                        // JSONObject.put throws on values such as a NaN double. The catch below
                        // then logs the error, and the object filled so far is still sent.
                        jsonObject.put(key, value);
                    }
                }
            } catch (Throwable e) {
                Logger2.logError(e);
            }
        }
        sendEvent(eventName, jsonObject);
    }

    public void sendEvent(String eventName, JSONObject eventData) {
        // Null or empty names are dropped here, with a log line, before they reach the tracker.
        if (TextUtils.isEmpty(eventName)) {
            Logger2.logInfo("event name is empty", null);
            return;
        }
        // The data is turned into a string now, so changing the JSONObject later does not change
        // the queued event.
        eventDispatcher.addEvent(new EventV3Event(eventName, false, eventData != null ? eventData.toString() : null));
    }

    public void flush() {
        // Does nothing until init has created the tracker.
        if (eventDispatcher != null) {
            eventDispatcher.processEvents(null, true);
        }
    }

    public Map<String, String> getExtraParams() {
        try {
            // Created lazily when no map was ever passed in. The key below is written again on
            // every call, and the catch makes sure the map is still returned if the check throws.
            if (sMonitorExtraParams == null) {
                sMonitorExtraParams = new ConcurrentHashMap<>();
            }
            if (com.bytedance.apm.common.utility.OooOO0O_2.OooO0o0()) {
                sMonitorExtraParams.put("is_harmony_os", "1");
            } else {
                sMonitorExtraParams.put("is_harmony_os", "0");
            }
        } catch (Throwable ignored) {
        }
        return sMonitorExtraParams;
    }

    public void updateSession(boolean isStart, String traceId) {
        if (eventDispatcher != null) {
            // Message 15 is removed before a new one is posted, so of several quick calls only the
            // last is queued: two back-to-back calls leave just the second, carrying {isStart,
            // traceId}.
            eventDispatcher.workerHandler.removeMessages(15);
            eventDispatcher.workerHandler.obtainMessage(15, new Object[]{isStart, traceId}).sendToTarget();
        }
    }
}
