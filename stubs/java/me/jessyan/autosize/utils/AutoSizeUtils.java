// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: dp to px with the
// current (adapted) density.
package me.jessyan.autosize.utils;

import android.content.Context;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int value) {
        return dp2px(context, (float) value);
    }
}
