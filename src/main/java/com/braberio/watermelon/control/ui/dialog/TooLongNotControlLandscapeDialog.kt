/*
 * An idle-warning dialog that counts down and then fires onTimeout. onShow schedules a
 * CountdownTask on a lazily created Timer, at once and then every second. The task updates
 * elapsedSeconds and messageTextView, and ends the countdown itself. Dismissing cancels both the
 * task and the timer. totalSeconds and onTimeout must be set before showing. The confirm button
 * dismisses the dialog and then runs onConfirm, which defaults to doing nothing.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.LayoutResources
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import tracking.ViewClickTracker
import java.util.Timer

/**
 * onTimeout is lateinit and must be assigned before the dialog shows.
 */
class TooLongNotControlLandscapeDialog(context: Context) : CenterPopupView(context) {
    // 回调接口
    private var onConfirm: () -> Unit = {} // 确定按钮回调
    internal lateinit var onTimeout: () -> Unit // 计时结束回调
    internal var totalSeconds = 0
    internal lateinit var messageTextView: TextView
    internal var elapsedSeconds = 0
    private val timerLazy: Lazy<Timer> = lazy { Timer() }
    private val timeTaskLazy: Lazy<CountdownTask> = lazy {
        CountdownTask().also { it.dialog = this; it.context = context }
    }

    /**
     * Caps the width at 45% of the app width, for example 2400 px gives 1080 px.
     */
    override fun getMaxWidth(): Int = (XPopupUtils.getAppWidth(
        context,
    ) * 0.45).toInt()

    override fun getImplLayoutId(): Int = LayoutResources.dialog_too_long_not_control

    override fun onCreate() {
        // 获取 UI 引用
        messageTextView = findViewById<TextView>(IdResources.tv_content)!!
        // 设置确定按钮点击事件
        findViewById<TextView>(IdResources.btn_sure)!!.setOnClickListener { view: View? ->
            ViewClickTracker.trackClick(view)
            dismissWith { this.confirm() }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops further ticks so onTimeout cannot fire after a manual dismiss.
        this.timeTask.cancel()
        this.timer.cancel()
    }

    override fun onShow() {
        super.onShow()
        // A cancelled Timer or TimerTask cannot be scheduled again (IllegalStateException), so an
        // instance that has been dismissed cannot be shown a second time.
        this.timer.schedule(this.timeTask, 0, 1000)
    }

    /**
     * 确定按钮点击事件
     */
    private fun confirm() {
        onConfirm.invoke()
    }

    internal val timer: Timer
        get() = timerLazy.value
    private val timeTask: CountdownTask
        get() = timeTaskLazy.value

    companion object
}
