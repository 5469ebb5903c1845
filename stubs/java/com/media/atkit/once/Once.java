// Stand-in for the "Once" one-off tracking helper the streaming SDK bundles (not served here): tags marked done,
// kept in the tree's PersistedMap.
package com.media.atkit.once;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Once {
    private static PersistedMap tagLastSeenMap;

    public static void initialise(Context context) {
        tagLastSeenMap = new PersistedMap(context, "TagLastSeenMap");
    }

    public static void markDone(String tag) {
        tagLastSeenMap.put(tag, System.currentTimeMillis());
    }

    /** True when the tag was marked done within the last {@code amount} units. */
    public static boolean beenDone(TimeUnit unit, long amount, String tag) {
        List<Long> seen = tagLastSeenMap == null ? null : tagLastSeenMap.get(tag);
        if (seen == null || seen.isEmpty()) {
            return false;
        }
        return System.currentTimeMillis() - seen.get(seen.size() - 1) <= unit.toMillis(amount);
    }
}
