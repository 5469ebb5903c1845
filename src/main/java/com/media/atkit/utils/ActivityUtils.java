/*
 * Lazily created singleton that remembers one Activity through a weak reference.
 * getCurrentActivity returns the remembered activity, or, when none is set or it has been
 * collected, looks one up by reflecting on android.app.ActivityThread's activity records and
 * caches that. setAttachContext lets callers supply the activity directly, which spares the
 * reflective lookup.
 */
package com.media.atkit.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ActivityUtils {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile ActivityUtils instance;
    private WeakReference<Activity> activityRef;

    public static ActivityUtils getInstance() {
        if (instance == null) {
            synchronized (ActivityUtils.class) {
                if (instance == null) {
                    instance = new ActivityUtils();
                }
            }
        }
        return instance;
    }


    public Activity getCurrentActivity() {
        if (activityRef == null || activityRef.get() == null) {
            try {
                // A null lookup result is still wrapped, so this call returns null and the next
                // call retries the lookup.
                activityRef = new WeakReference<>(getTopActOrNull());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activityRef == null ? null : activityRef.get();
    }

    public Activity getTopActOrNull() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Activity topUnpausedActivity = null;

        Class activityThreadClass =
                Class.forName("android.app.ActivityThread");
        Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                .invoke(null);
        Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
        activitiesField.setAccessible(true);

        Map activities = (Map) activitiesField.get(activityThread);

        // Takes the first record whose paused flag is false, in the map's iteration order; if
        // every record is paused the result is null.
        for (Object activityRecord : activities.values()) {
            Class activityRecordClass = activityRecord.getClass();
            Field pausedField = activityRecordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            if (!pausedField.getBoolean(activityRecord)) {
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                topUnpausedActivity = (Activity) activityField.get(activityRecord);
                break;
            }
        }
        return topUnpausedActivity;
    }

    public void setAttachContext(Activity act) {
        // A null argument is ignored, so the activity already held is kept.
        if (act == null) {
            return;
        }
        activityRef = new WeakReference<>(act);
    }
}
