/*
 * Holds settings for the cloud control service. Callers fill a Builder by setting its public
 * fields directly, then pass it to the CloudConfig constructor. The constructor reads the builder
 * through its static accessors and stores the chosen values in final fields.
 */
package app.cloud.config;

import android.content.Context;

import java.util.List;

import app.cloud.handler.CloudPaths;

/**
 * Config for cloud control service.
 */
public class CloudConfig {

  public final String appId;
  public final boolean debugEnabled;
  public final Context context;

  /**
   * Copies appId, debugEnabled and context out of the builder into final fields, so later changes
   * to the builder do not affect this config.
   */
  public CloudConfig(final Builder builder) {
    appId = Builder.getAppId(builder);
    Builder.getAppVersion(builder);
    Builder.getChannel(builder);
    debugEnabled = Builder.isDebugEnabled(builder);
    context = Builder.getContext(builder);
    Builder.getDeviceId(builder);
    Builder.getWhiteList(builder);
    Builder.getBlackList(builder);
    Builder.getCommandList(builder);
    Builder.getSession(builder);
  }

  /**
   * The Builder is a mutable holder whose static accessors take the builder as an argument. It has
   * no build method of its own.
   */
  public static final class Builder {

    public String appId;
    public String appVersion;
    public String channel;
    public boolean debugEnabled;
    /**
     * Assigns the shared static list from CloudPaths itself, not a copy. Adding to this list
     * changes it for every builder and for CloudPaths.
     */
    public List<String> whiteList = CloudPaths.cloudGetUrls;
    public List<String> blackList = CloudPaths.cloudFileUrls;
    public List<String> commandList = CloudPaths.logCollectUrls;
    public Context context;
    public String deviceId;
    public CloudSessionProvider session;

    public static String getAppId(final Builder builder) {
      return builder.appId;
    }

    public static String getAppVersion(final Builder builder) {
      return builder.appVersion;
    }

    public static String getChannel(final Builder builder) {
      return builder.channel;
    }

    public static boolean isDebugEnabled(final Builder builder) {
      return builder.debugEnabled;
    }

    public static String getDeviceId(final Builder builder) {
      return builder.deviceId;
    }

    public static Context getContext(final Builder builder) {
      return builder.context;
    }

    public static List<String> getWhiteList(final Builder builder) {
      return builder.whiteList;
    }

    public static List<String> getBlackList(final Builder builder) {
      return builder.blackList;
    }

    public static List<String> getCommandList(final Builder builder) {
      return builder.commandList;
    }

    public static CloudSessionProvider getSession(final Builder builder) {
      return builder.session;
    }
  }
}
