// Stand-in for the streaming SDK's status-callback keys (not in any registry).
package com.media.atkit.utils;

public class StatusCallbackUtil {
    public static final String STATUS = "status";
}
