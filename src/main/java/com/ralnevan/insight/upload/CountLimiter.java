/*
 * Counts calls per key in a process-wide map and reports when a key had already reached its limit.
 * checkEnsureAll and checkLimit choose the key and limit, and incrementAndCheck does the counting
 * under the class lock.
 */
package com.ralnevan.insight.upload;

import android.text.TextUtils;

import com.ralnevan.insight.LifecycleTracker;

import java.util.concurrent.ConcurrentHashMap;

import common.SessionTracker;

import crash.CrashConfig;

public class CountLimiter {
    private static final ConcurrentHashMap<String, Long> counters = new ConcurrentHashMap<>();


    public static boolean checkEnsureAll(Object parent) {
        if (parent == null) {
            parent = LifecycleTracker.getTopActivity();
        }
        return incrementAndCheck(parent, "ensure_all", CrashConfig.getEnsureAllLimit(parent));
    }

    public static boolean checkLimit(Object parent, String type) {
        // A null or empty type skips counting and reports the limit as reached.
        if (TextUtils.isEmpty(type)) {
            return true;
        } else {
            return incrementAndCheck(parent, SessionTracker.toKey(type), CrashConfig.getCountLimit(parent));
        }
    }

    /**
     * With limit 2, the first two calls see 0 and 1 and return false, and the third sees 2 and
     * returns true. A limit of 0 returns true from the first call. A null key is neither counted
     * nor limited.
     */
    public static synchronized boolean incrementAndCheck(Object parent, String key, long limit) {
        if (key == null) {
            return false;
        }
        Long count = counters.get(key);
        if (count == null) {
            count = 0L;
        }
        // compares the count from before this call
        counters.put(key, count + 1L);
        return count >= limit;
    }
}
