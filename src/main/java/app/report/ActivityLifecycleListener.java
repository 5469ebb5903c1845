/*
 * Callbacks for activity lifecycle events and fragment attachment. Each one receives the affected
 * activity. onActivityCreated also gets a Bundle.
 */
package app.report;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivitySaveInstanceState(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onFragmentAttached(Activity activity, Fragment fragment);
}
