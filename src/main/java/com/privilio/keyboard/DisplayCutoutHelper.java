package com.privilio.keyboard;

import android.view.WindowManager;

public final class DisplayCutoutHelper {

    /**
     * 配置窗口在刘海区域的布局模式，在 API 28 有效果
     *
     * @param attr 需要配置的窗口参数
     * @param mode 刘海区域的布局模式
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams attr, int mode) {
        // This field exists only from API 28, so callers must check the SDK level first.
        attr.layoutInDisplayCutoutMode = mode;
    }
}
