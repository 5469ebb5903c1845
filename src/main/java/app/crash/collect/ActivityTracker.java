/*
 * Tracks activity lifecycle for crash reports. Callbacks registered on the application at
 * construction record the last activity seen at create, start, resume, pause and stop, keep
 * parallel name/time lists of alive and destroyed activities, and count resumes to set foreground
 * state and launch type. Each event is also posted to a default queue, where it is written into a
 * bounded ring of recent records under that list's lock. toJson and getRecentRecordsJson turn this
 * state into JSON, and return empty JSON when OooOO0O_2.OooO0OO() is false.
 */
package app.crash.collect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.ralnevan.insight.OooOO0O_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import app.util.TimeFormatter;

import app.device.DefaultThreadHolder;
import app.device.EventLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker {

    /**
     * Set once by getInstance; volatile so the double-checked read sees a fully built tracker.
     */
    private static volatile ActivityTracker instance;
    /**
     * Read through getLaunchType: 1 on the first foreground, and 3 or 4 when a return to
     * foreground resumes the activity last paused (see onActivityResumed); static, so it is not
     * tied to any instance.
     */
    private static int launchType = 1;
    private static boolean multiProcess;
    /**
     * Wall-clock time of the resume that last set launchType; -1 until the first resume.
     */
    private static long launchTime = -1;
    private static boolean firstLaunch = true;
    /**
     * Set true by any onCreate and false once resumeCount falls to zero; together with
     * restoredState it picks launch type 3 or 4.
     */
    private static boolean hasLiveActivity;
    /**
     * Whether the most recent onCreate received a saved-state bundle.
     */
    private static boolean restoredState;
    /**
     * True from the first resume after background until the pause that brings resumeCount back to
     * zero.
     */
    private boolean inForeground = false;

    private long resumeTime;
    private long pauseTime;
    private long createTime;
    private long startTime;
    private long stopTime;
    /**
     * SystemClock uptime of the last move to background; -1 until then.
     */
    private long backgroundSince = -1;
    private String resumedActivity;
    private String pausedActivity;
    private String createdActivity;
    private String startedActivity;
    private String stoppedActivity;

    /**
     * aliveNames and aliveTimes are parallel: index i of each describes one created, not yet
     * destroyed activity, so they must be added to and removed from together.
     */
    private List<String> aliveNames = new ArrayList<>();
    private List<Long> aliveTimes = new ArrayList<>();

    /**
     * Parallel like the alive lists, but only ever appended to.
     */
    private List<String> destroyedNames = new ArrayList<>();
    private List<Long> destroyedTimes = new ArrayList<>();

    private Context context;

    /**
     * Resumes not yet matched by a pause; zero means no activity is in the foreground.
     */
    private int resumeCount;

    /**
     * Ring of at most maxRecords lifecycle events, guarded by its own monitor.
     */
    private LinkedList<ActivityRecord> recentRecords = new LinkedList<>();
    private int maxRecords = 50;
    private Application application;

    /**
     * A failure while registering callbacks is swallowed, so the tracker still exists and reports
     * only its initial empty state.
     */
    private ActivityTracker(Application context) {
        this.context = context;
        application = context;
        try {
            registerLifecycle();
        } catch (Throwable t) {
        }
    }

    /**
     * Returns an empty object when OooOO0O_2.OooO0OO() is false; a JSONException keeps whatever
     * keys were already put.
     */
    private JSONObject buildActivityJson(String name, long time) {
        JSONObject json = new JSONObject();
        if (OooOO0O_2.OooO0OO()) {
            try {
                json.put("name", name);
                json.put("time", time);
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    /**
     * The caller must hold the recentRecords lock. Below capacity a new record is appended and
     * returned; at capacity the returned record is an old one that the caller overwrites, so with
     * maxRecords 50 the 51st event reuses the object made for the 1st and the size stays 50.
     */
    private ActivityRecord obtainRecord(String activityName, String eventName, long timestamp) {
        ActivityRecord record;
        // once the buffer is full the oldest record is moved to the end and reused
        if (recentRecords.size() >= maxRecords) {
            record = recentRecords.poll();
            if (record != null) {
                recentRecords.add(record);
            }
        } else {
            record = null;
        }
        if (record == null) {
            record = new ActivityRecord(activityName, eventName, timestamp);
            recentRecords.add(record);
        }
        return record;
    }

    public static void setMultiProcess() {
        multiProcess = true;
    }

    /**
     * Type 1 is reported as 2 once setMultiProcess has been called; 3 and 4 pass through
     * unchanged.
     */
    public static int getLaunchType() {
        if (launchType == 1) {
            return multiProcess ? 2 : 1;
        } else {
            return launchType;
        }
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker(OooOO0O_2.Oooo00O());
                }
            }
        }
        return instance;
    }

    /**
     * The buffer write and optional logging run on the default queue, off the lifecycle callback;
     * the timestamp is the one taken in the callback, not when the task runs.
     */
    private void recordEvent(final String activityName, final long timestamp, final String eventName) {
        DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (recentRecords) {
                        ActivityRecord record = obtainRecord(activityName, eventName, timestamp);
                        // Set again because a reused record still holds an older event.
                        record.eventName = eventName;
                        record.activityName = activityName;
                        record.timestamp = timestamp;
                    }
                } catch (Throwable ignored) {
                }
                // The event log receives the event only when OooOO0O_2.OoooOo0() is positive.
                if (OooOO0O_2.OoooOo0() > 0) {
                    EventLogger.logEvent("activityLifeCycle", activityName, eventName, timestamp);
                }
            }
        });
    }

    public static long getLaunchTime() {
        return launchTime;
    }

    /**
     * Measured on the uptime clock; before the first move to background backgroundSince is -1, so
     * the result is uptime plus one.
     */
    public long getBackgroundDuration() {
        return SystemClock.uptimeMillis() - backgroundSince;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        if (OooOO0O_2.OooO0OO()) {
            try {
                json.put("last_create_activity", buildActivityJson(createdActivity, createTime));
                json.put("last_start_activity", buildActivityJson(startedActivity, startTime));
                json.put("last_resume_activity", buildActivityJson(resumedActivity, resumeTime));
                json.put("last_pause_activity", buildActivityJson(pausedActivity, pauseTime));
                json.put("last_stop_activity", buildActivityJson(stoppedActivity, stopTime));
                json.put("alive_activities", buildAliveJson());
                json.put("finish_activities", buildDestroyedJson());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    public String getResumedActivity() {
        // String.valueOf turns a null name, before any resume, into the text "null".
        return String.valueOf(resumedActivity);
    }

    /**
     * The copy is taken under the lock so that formatting each record runs outside it.
     */
    public JSONArray getRecentRecordsJson() {
        JSONArray recentRecordsJson = new JSONArray();
        if (OooOO0O_2.OooO0OO()) {
            ArrayList<ActivityRecord> list;
            synchronized (recentRecords) {
                list = new ArrayList<>(recentRecords);
            }
            for (ActivityRecord record : list) {
                recentRecordsJson.put(record.toString());
            }
        }
        return recentRecordsJson;
    }

    private void registerLifecycle() {
        if (application != null) {
            // Every callback stores the activity's class name, not the instance, so two instances
            // of one class look the same in every list and comparison.
            Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    createdActivity = activity.getClass().getName();
                    createTime = System.currentTimeMillis();
                    restoredState = savedInstanceState != null;
                    hasLiveActivity = true;
                    aliveNames.add(createdActivity);
                    aliveTimes.add(createTime);
                    recordEvent(createdActivity, createTime, "onCreate");
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    String name = activity.getClass().getName();
                    // indexOf finds the first entry with this class name, so with two live
                    // instances of one class the earliest-created entry is removed, and its time
                    // goes with it to keep the lists aligned.
                    int index = aliveNames.indexOf(name);
                    if (index > -1 && index < aliveNames.size()) {
                        aliveNames.remove(index);
                        aliveTimes.remove(index);
                    }
                    destroyedNames.add(name);
                    long now = System.currentTimeMillis();
                    destroyedTimes.add(now);
                    recordEvent(name, now, "onDestroy");
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    pausedActivity = activity.getClass().getName();
                    pauseTime = System.currentTimeMillis();
                    --resumeCount;
                    if (resumeCount == 0) {
                        inForeground = false;
                        hasLiveActivity = false;
                        backgroundSince = SystemClock.uptimeMillis();
                    } else if (resumeCount < 0) {
                        resumeCount = 0;
                        inForeground = false;
                        hasLiveActivity = false;
                        backgroundSince = SystemClock.uptimeMillis();
                    }
                    recordEvent(pausedActivity, pauseTime, "onPause");
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    resumedActivity = activity.getClass().getName();
                    resumeTime = System.currentTimeMillis();
                    ++resumeCount;
                    // Only the first resume after background changes launch state; later resumes
                    // while in foreground just raise the count.
                    if (!inForeground) {
                        inForeground = true;
                        if (firstLaunch) {
                            firstLaunch = false;
                            launchType = 1;
                            launchTime = resumeTime;
                        }

                        // On the very first resume pausedActivity is null, so this is skipped and
                        // type 1 stands. Example: leaving from A (count 0, hasLiveActivity false)
                        // and returning to A without a new onCreate gives 3; if A is recreated
                        // without saved state first, onCreate sets hasLiveActivity true and
                        // restoredState false, giving 4; recreated with saved state, neither
                        // branch runs and the previous type stays.
                        if (resumedActivity.equals(pausedActivity)) {
                            if (hasLiveActivity && !restoredState) {
                                launchType = 4;
                                launchTime = resumeTime;
                            } else if (!hasLiveActivity) {
                                launchType = 3;
                                launchTime = resumeTime;
                            }
                        }

                        EventLogger.setState("Background", "false");
                    }
                    recordEvent(resumedActivity, resumeTime, "onResume");
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    startedActivity = activity.getClass().getName();
                    startTime = System.currentTimeMillis();
                    recordEvent(startedActivity, startTime, "onStart");
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    stoppedActivity = activity.getClass().getName();
                    stopTime = System.currentTimeMillis();
                    recordEvent(stoppedActivity, stopTime, "onStop");
                }
            };
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Reads aliveTimes at the same index as aliveNames; any throwable ends the loop and keeps the
     * entries already added.
     */
    private JSONArray buildAliveJson() {
        JSONArray aliveJson = new JSONArray();
        if (OooOO0O_2.OooO0OO()) {
            if (aliveNames != null && !aliveNames.isEmpty()) {
                try {
                    for (int i = 0; i < aliveNames.size(); i++) {
                        aliveJson.put(buildActivityJson(aliveNames.get(i), aliveTimes.get(i)));
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return aliveJson;
    }

    private JSONArray buildDestroyedJson() {
        JSONArray destroyedJson = new JSONArray();
        if (OooOO0O_2.OooO0OO()) {
            if (destroyedNames != null && !destroyedNames.isEmpty()) {
                try {
                    for (int i = 0; i < destroyedNames.size(); i++) {
                        destroyedJson.put(buildActivityJson(destroyedNames.get(i), destroyedTimes.get(i)));
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return destroyedJson;
    }

    /**
     * One buffered lifecycle event; obtainRecord reuses instances, so the fields stay mutable.
     */
    private static class ActivityRecord {

        String eventName;
        long timestamp;
        String activityName;

        ActivityRecord(String activityName, String eventName, long timestamp) {
            this.eventName = eventName;
            this.timestamp = timestamp;
            this.activityName = activityName;
        }

        @Override
        public String toString() {
            // Produces the formatted date, " : ", the activity class name, a space and the event
            // name.
            return TimeFormatter.getDateFormat().format(new Date(timestamp)) + " : " + activityName + " " + eventName;
        }
    }
}
