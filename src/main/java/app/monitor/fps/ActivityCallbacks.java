/*
 * Gives Tracker subclasses empty bodies for the activity and fragment lifecycle callbacks declared
 * here, so a subclass such as FpsMonitor can override only the events it needs while still being
 * an ActivityLifecycleListener.
 */
package app.monitor.fps;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.monitor.looper.Tracker;
import app.report.ActivityLifecycleListener;

public abstract class ActivityCallbacks extends Tracker implements ActivityLifecycleListener {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onFragmentAttached(Activity activity, Fragment fragment) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity) {

    }
}
