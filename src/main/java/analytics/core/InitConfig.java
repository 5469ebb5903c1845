/*
 * Carries the settings that AnalyticsSdk.init and the parts it builds read: the app ID, which is
 * fixed at construction, plus channel, token, callbacks and many flags. The constructors log an
 * Android error when the channel or token is empty but still accept the value. Most setters return
 * this for chaining, while setTrackEnabled, setAbEnabled and setChannel return nothing. The prefs
 * and store names are derived from the app ID unless set.
 */
package analytics.core;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import api.HttpClient;

import app.oaid.provider.IdentifierProvider;

import common.NetworkAdapter;

import net.jalvovia.HttpRequester;

import util.LogUtils2;

public class InitConfig {

    public interface ExtraOptions {
    }

    private String channel;
    /**
     * Used as the key of the AnalyticsSdk registry. It must not be null, because ConcurrentHashMap
     * rejects null keys.
     */
    private final String appId;
    /**
     * On by default. AnalyticsSdk.init ORs it into its static debugEnabled.
     */
    private boolean logEnabled = true;
    private String token;
    private Account account;
    private String prefsName;
    private String abHost;
    private String deviceId;
    private String appName;
    private boolean crashEnabled;
    private boolean asyncEnabled;
    private ErrorCallback errorCallback;
    private String storeName;
    private HttpRequester dispatcher;
    private boolean autoTrack;
    /**
     * On by default, which makes init register the activity lifecycle callbacks.
     */
    private boolean autoStart = true;
    private int maxRetry;
    private String appKey;
    private String region;
    private boolean networkEnabled;
    private boolean abEnabled;
    private boolean debugMode;
    private String appVersion;
    private boolean reportEnabled = false;
    private boolean realtimeEnabled = false;
    private String versionName;
    private boolean ignoreTrack = false;
    private boolean sslEnabled;
    private boolean signatureEnabled = true;
    private String processName;
    private String deviceModel;
    private boolean splashEnabled = false;
    private String packageName;
    private boolean pageEnabled = false;
    private String deviceBrand;
    private boolean localEnabled = false;
    private boolean sessionEnabled = false;
    private boolean anrEnabled;
    private boolean batchEnabled = true;
    private boolean trackEnabled = false;
    private boolean gzipEnabled;
    private int batchSize;
    /**
     * Stays 0 unless setTimeout is called.
     */
    private int timeout = 0;
    private int versionCode;
    private boolean encryptEnabled = false;
    private String sdkVersion;
    private ConfigSnapshot serverConfig;
    private Map<String, String> customHeaders;

    public InitConfig(String appId, String channel) {
        // Each config gets its own NetworkAdapter instance.
        this.dispatcher = new NetworkAdapter();
        this.appId = appId;
        this.channel = channel;
        // Only logs the problem; the empty or null channel is kept as given.
        if (TextUtils.isEmpty(channel)) {
            Log.e("InitConfig", "channel is empty, please check!!!");
        }
    }

    public Map<String, String> getCustomHeaders() { return this.customHeaders; }
    public boolean isAutoStart() { return this.autoStart; }
    public boolean isLogEnabled() { return this.logEnabled; }
    public Account getAccount() { return this.account; }
    public String getAppId() { return this.appId; }
    public String getDeviceId() { return this.deviceId; }
    public boolean isDebugMode() { return this.debugMode; }
    public String getChannel() { return this.channel; }
    public String getAppKey() { return this.appKey; }

    public String getPrefsName() {
        // With no explicit name, the app ID is appended to the prefix, so app ID 1234 gives
        // bd_tea_agent_1234.
        return this.prefsName == null ? LogUtils2.newBuilder("bd_tea_agent_").append(this.getAppId()).toString() : this.prefsName;
    }

    public String getAbHost() { return this.abHost; }
    public String getAppVersion() { return this.appVersion; }
    public String getVersionName() { return this.versionName; }
    public ExtraOptions getExtraOptions() { return null; }
    public boolean isEncryptEnabled() { return this.encryptEnabled; }
    public ErrorCallback getErrorCallback() { return this.errorCallback; }
    public boolean isSslEnabled() { return this.sslEnabled; }
    public int getMaxRetry() { return this.maxRetry; }
    public HttpClient getHttpClient() { return null; }

    public String getStoreName() {
        // Same rule with another prefix: app ID 1234 gives applog_stats_1234.
        return this.storeName == null ? LogUtils2.newBuilder("applog_stats_").append(this.appId).toString() : this.storeName;
    }

    public int getTimeout() { return this.timeout; }
    public IdentifierProvider getTracer() { return null; }
    public String getAppName() { return this.appName; }
    public String getProcessName() { return this.processName; }
    public String getDeviceBrand() { return this.deviceBrand; }
    public String getToken() { return this.token; }
    public int getVersionCode() { return this.versionCode; }
    public String getSdkVersion() { return this.sdkVersion; }
    public ConfigSnapshot getServerConfig() { return this.serverConfig; }
    public int getBatchSize() { return this.batchSize; }
    public String getPackageName() { return this.packageName; }
    /**
     * The caller's map object itself is stored.
     */
    public InitConfig setCustomHeaders(Map<String, String> headers) { this.customHeaders = headers; return this; }
    public boolean isAutoTrack() { return this.autoTrack; }
    public String getRegion() { return this.region; }
    public boolean isBatchEnabled() { return this.batchEnabled; }
    public boolean isSessionEnabled() { return this.sessionEnabled; }
    public boolean isSignatureEnabled() { return this.signatureEnabled; }
    public boolean isAbEnabled() { return this.abEnabled; }
    public boolean isTrackEnabled() { return this.trackEnabled; }
    public boolean isCrashEnabled() { return this.crashEnabled; }
    public boolean isAnrEnabled() { return this.anrEnabled; }
    public boolean isGzipEnabled() { return this.gzipEnabled; }
    public void setTrackEnabled(boolean enabled) { this.trackEnabled = enabled; }
    public void setAbEnabled(boolean enabled) { this.abEnabled = enabled; }
    public void setChannel(String value) { this.channel = value; }
    public InitConfig setAbHost(String value) { this.abHost = value; return this; }
    public InitConfig setErrorCallback(ErrorCallback callback) { this.errorCallback = callback; return this; }
    public InitConfig setTimeout(int timeout) { this.timeout = timeout; return this; }
    public InitConfig setVersionCode(int versionCode) { this.versionCode = versionCode; return this; }
    public InitConfig setServerConfig(ConfigSnapshot snapshot) { this.serverConfig = snapshot; return this; }
    public InitConfig setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; return this; }
    public InitConfig setBatchSize(int batchSize) { this.batchSize = batchSize; return this; }
    public InitConfig setPackageName(String packageName) { this.packageName = packageName; return this; }
    public InitConfig setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; return this; }

    public InitConfig(String appId, String token, String channel) {
        // The two-argument constructor runs first, so the dispatcher, app ID and channel check are
        // done before the token is set and checked.
        this(appId, channel);
        this.token = token;
        if (TextUtils.isEmpty(token)) {
            Log.e("InitConfig", "token is empty, please check!!!");
        }
    }
}
