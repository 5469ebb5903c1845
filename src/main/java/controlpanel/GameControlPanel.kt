package controlpanel

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import tracking.ViewClickTracker

/**
 * 游戏内悬浮控制面板：网络状态（帧率、延迟、码率）与全键盘、设置、重启、下机入口，叠在 [container] 的左上角。
 */
class GameControlPanel(
    private val activity: Activity,
    private val container: ViewGroup,
    private val callback: Callback
) {
    interface Callback {
        fun onShowFullKeyboard()
        fun onGrabCoinClick()
        fun onRestartClick(context: Context)
        fun onOffMachineClick()
        fun onScratchSafeClick()
        fun onSettingsClick()
    }

    private val stats = TextView(activity).apply { setTextColor(Color.WHITE); visibility = View.GONE }
    private val keyboardButton = button("全键盘") { callback.onShowFullKeyboard() }.apply { visibility = View.GONE }
    private val panel = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.argb(128, 0, 0, 0))
        translationZ = 1f // over the stream's view, which the fragment adds to the container after the panel
        addView(stats)
        addView(keyboardButton)
        addView(button("设置") { callback.onSettingsClick() })
        addView(button("重启") { callback.onRestartClick(activity) })
        addView(button("下机") { callback.onOffMachineClick() })
    }
    private var fps = 0
    private var bytesReceived = 0L
    private var rtt = 0

    private fun button(label: String, onClick: () -> Unit) = TextView(activity).apply {
        text = label
        setTextColor(Color.WHITE)
        setPadding(16, 8, 16, 8)
        setOnClickListener {
            ViewClickTracker.trackClick(it)
            onClick()
        }
    }

    fun show() {
        if (panel.parent == null) {
            container.addView(panel, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.TOP))
        }
    }

    fun setKeyboardVisible(visible: Boolean) {
        keyboardButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRttVisible(visible: Boolean) {
        stats.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 每秒更新：帧率与本秒收到的字节数（显示为 kbps）。 */
    fun updateFps(fps: Int, bytesReceivedOnLine: Long) {
        this.fps = fps
        bytesReceived = bytesReceivedOnLine
        showStats()
    }

    fun updateRtt(rtt: Int) {
        this.rtt = rtt
        showStats()
    }

    private fun showStats() {
        stats.text = "FPS $fps  ${rtt}ms  ${bytesReceived * 8 / 1000}kbps"
    }

    fun release() {
        container.removeView(panel)
    }
}
