// Stand-in for EasyWindow (com.hjq.window), which no registry serves: floating windows kept by tag.
// The app only closes its floating window by tag; a window shown through show() is removed from the
// WindowManager it was added to.
package com.hjq.window;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class EasyWindow {
    private static final List<EasyWindow> SHOWING = new ArrayList<>();
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View contentView;
    private String tag;

    public EasyWindow(Activity activity) {
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    public static EasyWindow with(Activity activity) {
        return new EasyWindow(activity);
    }

    public EasyWindow setContentView(View view) { contentView = view; return this; }
    public EasyWindow setTag(String tag) { this.tag = tag; return this; }
    public String getTag() { return tag; }

    public void show() {
        if (contentView == null || SHOWING.contains(this)) return;
        windowManager.addView(contentView, params);
        SHOWING.add(this);
    }

    public void cancel() {
        if (!SHOWING.remove(this)) return;
        windowManager.removeViewImmediate(contentView);
    }

    public static synchronized void cancelByTag(String tag) {
        for (EasyWindow window : new ArrayList<>(SHOWING)) {
            if (tag != null && tag.equals(window.tag)) window.cancel();
        }
    }
}
