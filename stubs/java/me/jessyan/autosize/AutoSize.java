// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: adapts an activity,
// telling the listener set in AutoSizeConfig before and after.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null) return;
        onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
        if (listener != null) listener.onAdaptBefore(activity, activity);
        AutoSizeCompat.autoConvertDensity(activity.getResources(), sizeInDp, isBaseOnWidth);
        if (activity.getApplication() != null) {
            AutoSizeCompat.autoConvertDensity(activity.getApplication().getResources(), sizeInDp, isBaseOnWidth);
        }
        if (listener != null) listener.onAdaptAfter(activity, activity);
    }
}
