package com.ralnevan.insight;

import java.util.List;
import java.util.Map;

/** The app's parameters that every report carries. */
public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();

    long getUserId();

    List<String> getPatchInfo();

    Map<String, Integer> getPluginInfo();
}
