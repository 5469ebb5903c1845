/*
 * Builds the app's dialogs in code. createLayout gives a rounded dark vertical container, and
 * createTextView and createButton fill it. The two show methods add a title, body text and a
 * two-button row, show the dialog, then size its window. formatDuration and describeQueueWait turn
 * a second count and a queue estimate into display strings.
 */
package app.privilio

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resource.ColorRes
import app.resource.StringResources
import tracking.ViewClickTracker
import com.braberio.watermelon.core.common.queue.ChinaLocaleFlags
import com.braberio.watermelon.core.common.queue.LaunchQueue
import java.util.Locale

object DialogHelper {
    /**
     * Uses M:SS below one hour and H:MM:SS from one hour up, with Locale.ROOT so the digits stay
     * ASCII; 75 gives 1:15, 3599 gives 59:59 and 3725 gives 1:02:05.
     */
    fun formatDuration(seconds: Long): String = if (seconds < 3600) String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60) else String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)

    fun describeQueueWait(context: Context, session: LaunchQueue): String {
        val onCn = ChinaLocaleFlags.isCnPhone()
        // Asks the queue for an estimate with the fixed arguments 60 and 30 and the locale flag,
        // then maps its type tag to a string. The over-limit message is given the same 30, and any
        // tag not listed falls back to the unknown-wait text.
        val wait = session.estimateWait(60, 30, onCn)
        return when (wait.type) {
            "lt1min" -> context.getString(StringResources.r147_wait_short)
            "minutes" -> context.getString(StringResources.r147_wait_minutes, wait.minutes)
            "over30" -> context.getString(StringResources.r147_wait_over, 30)
            "connecting" -> context.getString(StringResources.r147_connecting)
            else -> context.getString(StringResources.r147_wait_unknown)
        }
    }

    /**
     * Primary text is 16sp bold white and secondary text is 14sp regular in the half-white colour;
     * both get 8dp padding on every side, for example 16 px at density 2.
     */
    fun createTextView(context: Context, text: String, secondary: Boolean = false): TextView = TextView(context).apply {
        this.text = text
        setTextSize(if (secondary) 14f else 16f)
        setTextColor(ContextCompat.getColor(context, if (secondary) ColorRes.color_50_white else ColorRes.white))
        if (!secondary) setTypeface(typeface, Typeface.BOLD)
        val p = (8 * resources.displayMetrics.density).toInt()
        setPadding(p, p, p, p)
    }

    /**
     * Starts from a primary-style text view, so it stays bold at 16sp, then overrides the text
     * colour: black on the green fill for primary buttons, white on the dark fill otherwise.
     */
    fun createButton(context: Context, text: String, primary: Boolean, click: () -> Unit): TextView = createTextView(context, text).apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, if (primary) ColorRes.black else ColorRes.white))
        val r = 40f
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, if (primary) ColorRes.color_00D38E else ColorRes.colorPrimaryDark))
            // The 40dp radius becomes 120 px at density 3, set on a button at least 48dp tall.
            cornerRadius = r * density
        }
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        isClickable = true
        isFocusable = true
        // The click is reported to the tracker before the caller's action runs, so it is recorded
        // even if the action dismisses the dialog.
        setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            click()
        }
    }

    /**
     * Shared container for both dialogs: vertical, with 16dp padding and a dark fill with 16dp
     * corners. It serves as the visible dialog background once the window's own background is made
     * transparent.
     */
    fun createLayout(context: Context): LinearLayout {
        val p = 16
        val density = context.resources.displayMetrics.density
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val p2 = (p * density).toInt()
            setPadding(p2, p2, p2, p2)
            val r = 16f
            val density2 = resources.displayMetrics.density
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, ColorRes.colorPrimaryDark))
                cornerRadius = r * density2
            }
        }
    }

    fun showExitDialog(activity: Activity, title: String, body: String, onExit: () -> Unit, onContinue: () -> Unit): AlertDialog {
        val layout = createLayout(activity)
        layout.addView(createTextView(activity, title))
        layout.addView(createTextView(activity, body, true))
        // The dialog is created before the buttons so the local functions below can capture it and
        // dismiss it from their click handlers.
        val dialog = AlertDialog.Builder(activity).setView(layout).create()
        
        val btnGroup = LinearLayout(activity)
        fun dismissAndExit() {
            dialog.dismiss()
            onExit()
        }
        
        fun dismissAndContinue() {
            dialog.dismiss()
            onContinue()
        }
        
        // Width 0 with weight 1 on each button splits the row evenly; btnGroup keeps the default
        // horizontal orientation, so exit sits left and continue right.
        btnGroup.addView(createButton(activity, activity.getString(StringResources.r147_exit), false, ::dismissAndExit), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        btnGroup.addView(createButton(activity, activity.getString(StringResources.r147_continue), true, ::dismissAndContinue), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        
        layout.addView(btnGroup)
        
        // A back press or a touch outside cancels the dialog, and this runs onContinue as if
        // continue had been chosen.
        dialog.setOnCancelListener { onContinue() }
        dialog.setCanceledOnTouchOutside(true)
        // The window changes follow show(); the transparent background lets the layout's rounded
        // corners show through.
        dialog.show()
        
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Width is the smaller of 360dp and the screen width less 48 pixels; at density 3 on a
        // 1080 px screen that is min(1080, 1032) = 1032.
        dialog.window?.setLayout(minOf((360 * activity.resources.displayMetrics.density).toInt(), activity.resources.displayMetrics.widthPixels - 48), ViewGroup.LayoutParams.WRAP_CONTENT)
        
        return dialog
    }

    fun showPermissionDialog(activity: Activity, onSkip: () -> Unit, onEnable: () -> Unit): AlertDialog {
        val layout = createLayout(activity)
        layout.addView(createTextView(activity, activity.getString(StringResources.r147_permission_title)))
        layout.addView(createTextView(activity, activity.getString(StringResources.r147_permission_body), true))
        layout.addView(createTextView(activity, activity.getString(StringResources.r147_permission_optional), true))
        
        val dialog = AlertDialog.Builder(activity).setView(layout).create()
        // Keeps the dialog from running both callbacks, or one callback twice, for example on a
        // double tap or a tap followed by a back press.
        var handled = false
        
        // Only the first call dismisses the dialog and runs its callback; every later call returns
        // at once.
        fun dismissOnce(updateHandled: () -> Unit) {
            if (handled) return
            handled = true
            dialog.dismiss()
            updateHandled()
        }
        
        fun skipOnce() {
            dismissOnce(onSkip)
        }
        
        fun enableOnce() {
            dismissOnce(onEnable)
        }
        
        val btnGroup = LinearLayout(activity)
        btnGroup.addView(createButton(activity, activity.getString(StringResources.r147_permission_skip), false, ::skipOnce), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        btnGroup.addView(createButton(activity, activity.getString(StringResources.r147_permission_enable), true, ::enableOnce), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        
        layout.addView(btnGroup)
        
        // A back press counts as skip, and touches outside are ignored, so the user must pick a
        // button or press back.
        dialog.setOnCancelListener { dismissOnce(onSkip) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val dp48 = (48 * activity.resources.displayMetrics.density).toInt()
        // Here the 48 margin is converted from dp: at density 2 on a 720 px screen, min(720, 624)
        // = 624.
        dialog.window?.setLayout(minOf((360 * activity.resources.displayMetrics.density).toInt(), activity.resources.displayMetrics.widthPixels - dp48), ViewGroup.LayoutParams.WRAP_CONTENT)
        
        return dialog
    }
}
