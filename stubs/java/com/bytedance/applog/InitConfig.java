// Stand-in for RangersAppLog's InitConfig (com.bytedance.applog): the settings the app passes to AppLog.init.
package com.bytedance.applog;

public final class InitConfig {
    private final String aid;
    private final String channel;
    private boolean autoTrackEnabled, autoTrackFragmentEnabled, autoStart, h5CollectEnable, logEnable, abEnable, oaidEnabled;
    private ILogger logger;
    private UriConfig uriConfig;

    public InitConfig(String aid, String channel) { this.aid = aid; this.channel = channel; }

    public String getAid() { return aid; }
    public String getChannel() { return channel; }
    public void setAutoTrackEnabled(boolean enabled) { autoTrackEnabled = enabled; }
    public void setAutoTrackFragmentEnabled(boolean enabled) { autoTrackFragmentEnabled = enabled; }
    public void setAutoStart(boolean enabled) { autoStart = enabled; }
    public void setH5CollectEnable(boolean enabled) { h5CollectEnable = enabled; }
    public void setLogEnable(boolean enabled) { logEnable = enabled; }
    public boolean isLogEnable() { return logEnable; }
    public void setLogger(ILogger logger) { this.logger = logger; }
    public void setUriConfig(UriConfig uriConfig) { this.uriConfig = uriConfig; }
    public void setAbEnable(boolean enabled) { abEnable = enabled; }
    public void setOaidEnabled(boolean enabled) { oaidEnabled = enabled; }
}
