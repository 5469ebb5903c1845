package app.privilio

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status and navigation bar handling for the screens: content drawn behind a transparent status bar,
 * dark or light bar icons, and a top padding of the status bar's height on the view that must stay
 * below it.
 */
object StatusBarHelper {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private fun controller(activity: Activity) =
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)

    /** Draws the content behind a transparent status bar. */
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic fun setupImmersive(activity: Activity) = setTransparentStatusBar(activity)

    /** darkIcons true: dark icons for a light background. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, darkIcons: Boolean) {
        controller(activity).isAppearanceLightStatusBars = darkIcons
    }

    @JvmStatic fun setLightMode(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)
    @JvmStatic fun setStatusBarStyle(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)
    @JvmStatic fun setStatusBarLightMode(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)
    @JvmStatic fun setStatusBarMode(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)
    @JvmStatic fun setStatusBarLight(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)
    @JvmStatic fun setStatusBarDarkMode(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)
    @JvmStatic fun setStatusBarColorBlack(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)

    @JvmStatic
    fun setImmersiveLight(activity: Activity, darkIcons: Boolean) {
        setTransparentStatusBar(activity)
        setLightStatusBar(activity, darkIcons)
    }

    @JvmStatic fun setLightBar(activity: Activity) = setImmersiveLight(activity, true)

    @JvmStatic
    fun setNavBarStyle(activity: Activity, darkIcons: Boolean) {
        controller(activity).isAppearanceLightNavigationBars = darkIcons
    }

    @JvmStatic
    fun setTransparentNavigationBar(activity: Activity, darkIcons: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.navigationBarColor = Color.TRANSPARENT
        setNavBarStyle(activity, darkIcons)
    }

    private fun setBarsVisible(activity: Activity, types: Int, visible: Boolean) {
        val controller = controller(activity)
        if (visible) controller.show(types) else {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(types)
        }
    }

    @JvmStatic fun setStatusBarVisible(activity: Activity, visible: Boolean) =
        setBarsVisible(activity, WindowInsetsCompat.Type.statusBars(), visible)

    @JvmStatic fun setNavigationBarVisible(activity: Activity, visible: Boolean) =
        setBarsVisible(activity, WindowInsetsCompat.Type.navigationBars(), visible)

    @JvmStatic fun setFullScreen(activity: Activity, fullScreen: Boolean) =
        setBarsVisible(activity, WindowInsetsCompat.Type.systemBars(), !fullScreen)

    /** Adds the status bar's height to the view's top padding (and to a fixed height). */
    @JvmStatic
    fun setStatusBarPadding(context: Context, view: View) {
        val height = getStatusBarHeight(context)
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += height
            view.layoutParams = lp
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Content behind a transparent status bar, the toolbar kept below it. */
    @JvmStatic
    fun setupToolbar(activity: Activity, toolbar: View) {
        setTransparentStatusBar(activity)
        setStatusBarPadding(activity, toolbar)
    }

    @JvmStatic fun setToolbar(activity: Activity, toolbar: View) = setupToolbar(activity, toolbar)
    @JvmStatic fun setup(activity: Activity, toolbar: View) = setupToolbar(activity, toolbar)
    @JvmStatic fun adjustToolbar(activity: Activity, toolbar: View) = setupToolbar(activity, toolbar)
    @JvmStatic fun applyToolbarInset(activity: Activity, view: View) = setupToolbar(activity, view)
    @JvmStatic fun applyToolbarPadding(activity: Activity, view: View) = setupToolbar(activity, view)
    @JvmStatic fun applyToolbarPaddingMargin(activity: Activity, view: View) = setupToolbar(activity, view)
    @JvmStatic fun applyTo(activity: Activity, view: View) = setupToolbar(activity, view)
    @JvmStatic fun applyTitlePadding(activity: Activity, view: View) = setupToolbar(activity, view)
    @JvmStatic fun applyStatusBarInsets(activity: Activity, view: View) = setupToolbar(activity, view)
    @JvmStatic fun setAdapterCompensationHigh(activity: Activity, view: View) = setupToolbar(activity, view)
}
