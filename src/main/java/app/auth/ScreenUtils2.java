/*
 * Stateless static helpers convert between px, dp and sp using the display density and read screen
 * and status bar sizes. Other helpers change the activity window's flags, size and orientation, or
 * rewrite a view's layout params. Sizes given to the window and margin helpers are in dp and pass
 * through dpToPx before they are applied. The margin helpers cast the view's current layout
 * params, so the view must already be attached to a parent whose params carry margins.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tracking.ViewClickTracker;

public class ScreenUtils2 {

    /**
     * 将px值转换为dp值，保证尺寸大小不变
     */
    public static float pxToDp(Context context, float pxValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 only rounds once the caller truncates to int: 1081 px at density 3.0 gives
        // 360.33 + 0.5 = 360.83, which getScreenWidthDp turns into 360.
        return (pxValue / metrics.density + 0.5f);
    }

    /**
     * 获取屏幕宽度dp
     *
     * @param context 上下文
     * @return 屏幕宽度dp
     */
    @SuppressWarnings("all")
    public static int getScreenWidthDp(Context context) {
        return (int) pxToDp(context, (float) getScreenWidthPx(context));
    }

    /**
     * 获取屏幕高度dp
     *
     * @param context 上下文
     * @return 屏幕高度dp
     */
    @SuppressWarnings("all")
    public static int getScreenHeightDp(Context context) {
        return (int) pxToDp(context, (float) getScreenHeightPx(context));
    }

    /**
     * 根据dp的值转换成px
     *
     * @param context 上下文
     * @param dpValue 尺寸dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // plus 0.5 gives 11.0, so the result is 11.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    /**
     * Walks the tree depth first in pre-order, so each child is followed by its own descendants.
     * The root view is not included, and a view that is not a ViewGroup yields an empty list.
     */
    public static List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                allChildren.add(childView);
                // 递归调用，获取当前子View的所有子View
                allChildren.addAll(getAllChildViews(childView));
            }
        }

        return allChildren;
    }

    /**
     * sp转px的方法
     *
     * @param context 上下文
     * @param spValue sp值
     * @return px值
     */
    @SuppressWarnings("unused")
    public static int spToPx(Context context, float spValue) {
        // applyDimension scales by the scaled density, which includes the user's font scale, and
        // the int cast truncates instead of rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 设置状态栏颜色，颜色为透明时不做处理
     *
     * @param color 状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A transparent color leaves the window's flags and status bar unchanged.
        if (color != Color.TRANSPARENT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 横屏时锁定Activity的方向
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void lockOrientation(Activity activity, boolean isLandscape) {

        // On API 26 exactly, landscape is requested as BEHIND, which follows the orientation of
        // the activity below; other versions fix landscape. When isLandscape is false, neither
        // branch changes the orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isLandscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            }
        } else {
            if (isLandscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * 获取屏幕高度px
     *
     * @param context 上下文
     * @return 屏幕高度px
     */
    @SuppressWarnings("all")
    public static int getScreenHeightPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the new DisplayMetrics object, and only its pixel height is read.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度px
     *
     * @param context 上下文
     * @return 屏幕宽度px
     */
    @SuppressWarnings("all")
    public static int getScreenWidthPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取状态栏的高度 单位px
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 25 is returned as is, in px, only when the platform has no status_bar_height dimension.
        int height = 25;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 获取标题栏高度，即内容区顶部减去状态栏高度
     *
     * @return 标题栏高度，无法获取时为50
     */
    public static int getTitleBarHeight(Context context) {
        int titleHeight = 50;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The content view's top, minus the status bar, gives the title bar height: a top of
            // 210 px with a 75 px status bar gives 135. A top of 0, as before layout, keeps the
            // default of 50.
            int contentView = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
            if (contentView != 0) {
                titleHeight = contentView - getStatusBarHeight(context);
            }
        }

        return titleHeight;
    }

    /**
     * Width and height are in dp. A value of 0 picks the default, which is the full screen width
     * or 90% of the screen height: 800 dp tall gives 720 dp. The x and y offsets are used as
     * given, without conversion.
     */
    public static void setWindowLayout(Activity activity, int width, int height, int x, int y, boolean isBottom) {
        Context applicationContext = activity.getApplicationContext();
        Window window = activity.getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        if (width == 0) {
            width = ScreenUtils2.getScreenWidthDp(activity);
        }
        if (height == 0) {
            height = (int) (ScreenUtils2.getScreenHeightDp(activity) * 0.9);
        }
        windowLayoutParams.width = ScreenUtils2.dpToPx(applicationContext, (float) width);
        windowLayoutParams.height = ScreenUtils2.dpToPx(applicationContext, (float) height);
        windowLayoutParams.x = x;
        // With isBottom, gravity becomes BOTTOM and y is ignored; otherwise y is set and the
        // existing gravity is kept.
        if (isBottom) {
            windowLayoutParams.gravity = Gravity.BOTTOM;
        } else {
            windowLayoutParams.y = y;
        }
        // The attributes object must be passed back through setAttributes for the new size and
        // position to take effect.
        activity.getWindow().setAttributes(windowLayoutParams);
    }

    public static void setImmersiveMode(Activity activity, boolean isImmersiveMode) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 开启时使用浅色状态栏样式（深色图标）
        if (isImmersiveMode) {
            // setSystemUiVisibility replaces all system UI flags, so only the light status bar
            // flag stays set. View.VISIBLE is 0, so the else branch clears every flag.
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            window.getDecorView().setSystemUiVisibility(View.VISIBLE);
        }
    }

    public static void alignTop(View view, int top) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // The cast needs margin-capable layout params; any other type throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = dpToPx(context, (float) top);
        params.bottomMargin = 0;
        // The copy keeps the size and margins but starts with no rules, so earlier RelativeLayout
        // rules such as ALIGN_PARENT_BOTTOM are dropped. The result only has an effect inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(params);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        view.setLayoutParams(relativeLayoutParams);
    }

    public static void setTopMargin(View view, int top) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = dpToPx(view.getContext(), (float) top);
        view.setLayoutParams(layoutParams);
    }

    public static void setAlignBottom(View view, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = dpToPx(view.getContext(), (float) bottom);
        layoutParams.topMargin = 0;
        // Same as alignTop: the top margin is cleared, and previous RelativeLayout rules are
        // dropped in favour of ALIGN_PARENT_BOTTOM.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(layoutParams);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(relativeLayoutParams);
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = dpToPx(view.getContext(), (float) bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    public static void setAlignLeft(View view, int leftMargin) {
        if (view == null) {
            return;
        }
        // Views not inside a RelativeLayout are left unchanged. The rule is added to the existing
        // params, so earlier rules stay in place.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = dpToPx(view.getContext(), (float) leftMargin);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setRightMargin(View view, int rightMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = dpToPx(view.getContext(), (float) rightMargin);
        view.setLayoutParams(layoutParams);
    }

    public static void setLeftMargin(View view, int leftMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = dpToPx(view.getContext(), (float) leftMargin);
        view.setLayoutParams(layoutParams);
    }

    public static void centerHorizontally(View view) {
        ViewClickTracker.track(view);
        if (view != null) {
            // The rule is added to the existing params, so earlier rules and margins are kept.
            if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
