// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: called around each
// adaptation of an activity.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
