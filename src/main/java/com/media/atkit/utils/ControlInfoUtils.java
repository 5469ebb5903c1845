/*
 * Helpers for ControlInfo lists: copying through the ControlInfo copy constructor, and filling
 * blank device IDs in one list from another list by matching player tokens. Entries with blank
 * tokens never take part in matching.
 */
package com.media.atkit.utils;

import com.media.atkit.beans.ControlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlInfoUtils {
    private static boolean isBlank(final String s) {
        return s == null || s.trim().isEmpty();
    }

    public static ControlInfo deepCopy(ControlInfo original) {
        if (original == null) return null;
        return new ControlInfo(original);
    }

    /**
     * Targets are changed in place; empty or null lists are a no-op. Example: sources (t1, d1)
     * then (t1, blank) map t1 to the second entry, so a target with token t1 and no device ID gets
     * nothing.
     */
    public static void updateDeviceIDsByPlayerToken(
            List<ControlInfo> sources,
            List<ControlInfo> targets) {
        if (sources == null || targets == null || sources.isEmpty() || targets.isEmpty()) {
            return;
        }

        // 第一步：构建 sources 的 playerToken -> ControlInfo 映射
        Map<String, ControlInfo> tokenMap = new HashMap<>();
        for (ControlInfo source : sources) {
            String token = source.getPlayerToken();
            if (!isBlank(token)) {
                tokenMap.put(token, source); // 后面的覆盖前面的（符合“遍历顺序”）
            }
        }

        for (ControlInfo target : targets) {
            String deviceID = target.getDeviceID();
            String token = target.getPlayerToken();

            // 只有 playerToken 非空 且 deviceID 为空/空白 才处理
            if (!isBlank(token) && isBlank(deviceID)) {
                ControlInfo matched = tokenMap.get(token);
                // A blank device ID on the matched source is never copied over.
                if (matched != null && !isBlank(matched.getDeviceID())) {
                    target.setDeviceID(matched.getDeviceID());
                }
            }
        }
    }

    /**
     * A null list gives an empty list, and null elements stay null in the copy.
     */
    public static List<ControlInfo> deepCopy(List<ControlInfo> original) {
        List<ControlInfo> copy = new ArrayList<>();

        if (original != null) {
            for (ControlInfo item : original) {
                copy.add(deepCopy(item));
            }
        }
        return copy;
    }
}
