/*
 * Builds the endpoint URL lists used as Builder defaults. Each list holds one URL, made by joining
 * the base URL with a path.
 */
package app.cloud.handler;

import java.util.ArrayList;
import java.util.List;

import app.cloud.common.Constants2;

/**
 * cloud path.
 */
public class CloudPaths {
  public static final String baseUrl = Constants2.BASE_URL;
  public static String cloudGetUrlPath = "/monitor/collect/c/cloudcontrol/get";
  public static String cloudFileUrlPath = "/monitor/collect/c/cloudcontrol/file";

  public static final List<String> cloudGetUrls = new ArrayList<>();
  public static final List<String> cloudFileUrls = new ArrayList<>();
  public static final List<String> logCollectUrls = new ArrayList<>();

  static {
    cloudGetUrls.add(baseUrl + cloudGetUrlPath);
    cloudFileUrls.add(baseUrl + cloudFileUrlPath);
    logCollectUrls.add(baseUrl + "/monitor/collect/c/logcollect");
  }
}
