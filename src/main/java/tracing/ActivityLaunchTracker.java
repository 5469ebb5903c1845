/*
 * Measures how long an activity takes from creation until its mapped view is first laid out
 * visible with nonzero width, and reports durations between zero and the threshold. startTracking
 * registers a layout listener on the decor view and a timeout on the main thread; whichever fires
 * first, or a pause, tears the other down. The first qualifying layout posts a PageLoadTask and
 * may close the latest PageSpan. Fields are shared, so only the most recently created activity is
 * tracked.
 */
package tracing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import launch.ActivityViewIdResolver;

import page.PageEvent;
import page.PageSpan;
import page.PageTracker;

import app.task2.PageLoadTask;

import apm.async.AsyncEventManager;

import app.report.ActivityLifecycleListener;

public class ActivityLaunchTracker implements ActivityLifecycleListener {

    /**
     * Runs on the main looper so the timeout executes on the same thread as layout callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String activityName;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public Runnable timeoutTask;
    /**
     * Used both as the timeout delay and as an exclusive upper bound on reported durations.
     */
    public long thresholdMillis;
    /**
     * Defaults to false, so no activity is tracked until it is switched on.
     */
    public boolean enabled;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!enabled) return;
        // Failures while tracking are swallowed so they cannot break activity creation.
        try {
            startTracking(activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void startTracking(final Activity activity) {
        // Set before the view lookup, so even untracked activities overwrite it.
        startTime = System.currentTimeMillis();
        activityName = activity.getClass().getCanonicalName();
        final Integer viewId = ActivityViewIdResolver.getViewId(activityName);
        // Activities without a mapped view ID get no listener and no timeout.
        if (viewId == null) return;
        // A weak reference keeps the listeners from holding the decor view alive.
        final WeakReference<View> decorRef = new WeakReference<>(activity.getWindow().getDecorView());
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (decorRef.get() == null) {
                    return;
                }
                View view = decorRef.get().findViewById(viewId);
                if (view != null && view.getVisibility() == View.VISIBLE && view.getWidth() > 0) {
                    ViewTreeObserver observer = decorRef.get().getViewTreeObserver();
                    if (observer.isAlive()) {
                        if (ActivityLaunchTracker.this.layoutListener != null) {
                            observer.removeOnGlobalLayoutListener(ActivityLaunchTracker.this.layoutListener);
                        }
                    }
                    if (timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                        timeoutTask = null;
                    }
                    layoutListener = null;
                    // Zero means this load was already reported or the activity paused, so each
                    // launch is reported at most once.
                    if (startTime > 0) {
                        long ed = System.currentTimeMillis();
                        long duration = ed - startTime;
                        startTime = 0;
                        // With a 5000 ms threshold, a view shown 800 ms after creation reports
                        // 800; one shown at 6000 ms is dropped.
                        if (duration < thresholdMillis) {
                            if (duration > 0) {
                                String name = activityName;
                                PageSpan loadTiming = PageTracker.pages.peekLast();
                                // The end time is set only when the newest page span belongs to
                                // this same activity.
                                if (loadTiming != null && TextUtils.equals(name, loadTiming.name)) {
                                    loadTiming.endTime = ed;
                                    AsyncEventManager.instance.post(new PageEvent());
                                }
                                AsyncEventManager.instance.post(new PageLoadTask("activityOnCreateToViewShow", duration, activityName));
                            }
                        }
                    }
                }
            }
        };
        decorRef.get().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Stops waiting for the view once the threshold has passed.
        timeoutTask =new Runnable() {
            @Override
            public void run() {
                if (layoutListener != null && decorRef.get() != null) {
                    decorRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
        };
        // The timeout only removes the listener; it reports nothing and leaves startTime set.
        handler.postDelayed(timeoutTask, thresholdMillis);
    }

    public long startTime = -1;

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity) {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityPaused(Activity activity) {
        // Zeroing startTime stops any later layout callback from reporting after the pause.
        startTime = 0;
        try {
            if (layoutListener != null) {
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onFragmentAttached(Activity activity, Fragment fragment) {

    }
}
