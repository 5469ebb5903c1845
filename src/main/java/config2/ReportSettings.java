/*
 * Builds reporting settings from a Builder whose static getters mostly return fixed values and
 * ignore the builder: 1000 events, a 20 s send interval and a 1 s retry delay. Only the encrypted
 * flag, the network and collector configs, and the sync flag come from the builder. Constructing
 * an instance also pushes the builder's sync flag into AppContext.
 */
package config2;

import tracing.SamplingPolicy;

import core.AppContext;

import collector.CollectorConfig;

public class ReportSettings {
    public int maxEvents;
    public boolean sync;
    public long sendIntervalMillis;
    public boolean encrypted;
    public long retryDelayMillis;
    public boolean uploading;
    public CollectorConfig collectorConfig;
    public NetworkConfig networkConfig;

    /**
     * Constructing has a process-wide effect: each new instance overwrites AppContext's sync
     * setting with this builder's value.
     */
    public ReportSettings(Builder builder) {
        this.maxEvents = Builder.getMaxEvents(builder);
        Builder.getDebug(builder);
        // Set to false even when builder.sync is true; the builder's value goes only to
        // AppContext.
        this.sync =false;
        this.sendIntervalMillis = Builder.getSendIntervalMillis(builder);
        Builder.getSessionTimeoutMillis(builder);
        Builder.getSamplingPolicy(builder);
        Builder.getPersistent(builder);
        // Starts false for every new instance.
        this.uploading =false;
        this.retryDelayMillis = Builder.getRetryDelayMillis(builder);
        this.encrypted = Builder.getEncrypted(builder);
        Builder.getUploadTimeoutMillis(builder);
        Builder.getRetryCount(builder);
        Builder.getAppId(builder);
        Builder.getChannel(builder);
        this.networkConfig = Builder.getNetworkConfig(builder);
        this.collectorConfig = Builder.getCollectorConfig(builder);


        // Runs after all fields are assigned, so the instance is filled in before the global
        // setting changes.
        AppContext.setSync(Builder.getSync(builder));
    }

    /**
     * Only sync, collectorConfig, networkConfig and encrypted can be set here; every other getter
     * returns a constant.
     */
    public static final class Builder {
        public boolean sync;

        /* 采集配置 */
        public CollectorConfig collectorConfig;

        /* 网络配置 */
        public NetworkConfig networkConfig;

        public boolean encrypted;


        /* 获取发送间隔 */
        public static long getSendIntervalMillis(Builder builder) {
            // 20000 ms, which is 20 seconds.
            return 20000L;
        }

        /* 获取最大事件条数 */
        public static int getMaxEvents(Builder builder) {
            return 1000;
        }

        /* 获取重试次数 */
        public static int getRetryCount(Builder builder) {
            return 0;
        }

        /* 获取应用标识 */
        public static String getAppId(Builder builder) {
            return null;
        }

        /* 获取渠道信息 */
        public static String getChannel(Builder builder) {
            return null;
        }

        /* 获取采集配置 */
        public static CollectorConfig getCollectorConfig(Builder builder) {
            return builder.collectorConfig;
        }

        /* 获取网络配置 */
        public static NetworkConfig getNetworkConfig(Builder builder) {
            return builder.networkConfig;
        }

        /* 获取同步开关 */
        public static boolean getSync(Builder builder) {
            return builder.sync;
        }

        /* 获取调试开关 */
        public static boolean getDebug(Builder builder) {
            return false;
        }

        /* 获取会话超时 */
        public static long getSessionTimeoutMillis(Builder builder) {
            // 15000 ms, which is 15 seconds.
            return 15000L;
        }

        /* 获取抽样策略 */
        public static SamplingPolicy getSamplingPolicy(Builder builder) {
            return null;
        }

        /* 获取持久化开关 */
        public static boolean getPersistent(Builder builder) {
            return false;
        }

        /* 获取加密开关 */
        public static boolean getEncrypted(Builder builder) {
            return builder.encrypted;
        }

        /* 获取重试间隔 */
        public static long getRetryDelayMillis(Builder builder) {
            // 1000 ms, which is one second.
            return 1000L;
        }

        /* 获取上传超时 */
        public static long getUploadTimeoutMillis(Builder builder) {
            // 30000 ms, which is 30 seconds.
            return 30000L;
        }

    }
}
