/*
 * Holds a set of string settings that ConfigSnapshotBuilder copies in at build time, and
 * InitConfig.setServerConfig stores one of them. The builder setters return the builder so calls
 * can be chained, and any field that is never set stays null. Only the app ID, hosts and urls have
 * getters. The arrays are kept as the same objects the builder held, so changing them after build
 * changes what the getters return.
 */
package analytics.core;

/**
 * 不可变的配置快照。
 *
 * <p>由构建器创建，之后只读使用。
 */
public class ConfigSnapshot {

    private final String appId;
    private final String token;
    private final String[] hosts;
    private final String[] urls;
    private final String sdkVersion;
    private final String region;
    private final String processName;
    private final String userAgent;
    private final String versionCode;
    private final String serverHost;

    /**
     * Private, so build is the only way in. Each field is copied once and never reassigned.
     */
    private ConfigSnapshot(ConfigSnapshotBuilder builder) {
        this.appId = builder.appId;
        this.token = builder.token;
        this.hosts = builder.hosts;
        this.urls = builder.urls;
        this.sdkVersion = builder.sdkVersion;
        this.region = builder.region;
        this.processName = builder.processName;
        this.userAgent = builder.userAgent;
        this.versionCode = builder.versionCode;
        this.serverHost = builder.serverHost;
    }

    public String getAppId() { return appId; }
    public String[] getHosts() { return hosts; }
    public String[] getUrls() { return urls; }

    /**
     * ConfigSnapshot 构建器。
     */
    public static class ConfigSnapshotBuilder {

        private String appId;
        private String token;
        private String[] hosts;
        private String[] urls;
        private String sdkVersion;
        private String region;
        private String processName;
        private String userAgent;
        private String versionCode;
        private String serverHost;

        public ConfigSnapshotBuilder setAppId(String appId) { this.appId = appId; return this; }
        public ConfigSnapshotBuilder setToken(String token) { this.token = token; return this; }
        public ConfigSnapshotBuilder setHosts(String[] hosts) { this.hosts = hosts; return this; }
        public ConfigSnapshotBuilder setUrls(String[] urls) { this.urls = urls; return this; }
        public ConfigSnapshotBuilder setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; return this; }
        public ConfigSnapshotBuilder setServerHost(String serverHost) { this.serverHost = serverHost; return this; }
        public ConfigSnapshotBuilder setVersionCode(String versionCode) { this.versionCode = versionCode; return this; }

        /**
         * Each call makes a new snapshot. Setter calls made on the builder afterwards change the
         * string fields of later snapshots only.
         */
        public ConfigSnapshot build() {
            return new ConfigSnapshot(this);
        }
    }
}
