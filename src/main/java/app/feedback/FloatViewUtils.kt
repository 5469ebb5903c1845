/*
 * Shows a draggable floating control panel over rootView: it pins to the right edge on first
 * layout, snaps to the nearer side after a drag, and shows or hides a menu strip (rightArea) when
 * tapped. The panel is inflated lazily through floatView, and its child views are bound only in
 * attachView, so that method must run before any public update or visibility setter. Touches on
 * every area go through makeDraggable, which tells a short press (a click, sent to handleClick)
 * from a drag (followed by animateToEdge). Menu clicks go to FloatViewListener. updateDelay and
 * updateFpsAndTraffic are called from outside to refresh the latency, signal-icon and FPS/traffic
 * readouts.
 */
package app.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resource.ColorRes
import app.resource.ImageRes
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TouchUtils
import com.blankj.utilcode.util.o000OOo_2
import com.braberio.watermelon.control.IdResources
import com.braberio.watermelon.control.LayoutResources

/**
 * Holds the screen-size cache, the expanded flag and the last applied delay level, which all
 * methods share; listener may be null, in which case menu clicks only collapse the panel.
 */
@SuppressLint("NewApi")
class FloatViewUtils(
    private val context: Context,
    private val rootView: ViewGroup,
    private var listener: FloatViewListener?
) {

    /**
     * These lateinit view references are assigned only in attachView; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var controlButton: ViewGroup
    private lateinit var rightArea: ViewGroup
    private lateinit var rttShowArea: ViewGroup
    private lateinit var layoutDelay: View
    private lateinit var signalStrength: ImageView
    private lateinit var tvFps: TextView
    private lateinit var tvFloatTimeout: TextView
    private lateinit var tvFloatTimeoutUtil: TextView
    private lateinit var controlButtonIcon: ImageView

    private lateinit var layoutSetting: View
    private lateinit var layoutKeyboard: View
    private lateinit var layoutArchive: View
    private lateinit var textViewFps: TextView
    private lateinit var layoutRepair: View
    private lateinit var layoutHangUp: View

    /**
     * Divider views, each shown or hidden together with one menu button by the set*Visible
     * methods.
     */
    private lateinit var viewLine1: View
    private lateinit var viewLine2: View
    private lateinit var viewLine3: View
    private lateinit var viewLine4: View
    private lateinit var viewLine5: View
    private lateinit var viewLine6: View

    /**
     * Starts at 0, which no delay maps to, so the first updateDelay call always applies colors and
     * an icon.
     */
    private var currentDelayLevel = 0

    private var positionInitialized = false
    /**
     * True while rightArea is GONE and the open icon is shown; toggle and collapse keep the flag
     * and the visibility in step.
     */
    private var expanded = true

    /**
     * A value of -1f means the size is not measured yet; once measured, it is cached and never
     * read again from the display.
     */
    private var screenWidthPx = -1f
    private var screenHeightPx = -1f

    /**
     * Inflated on first access to floatView, with a null parent, so its layout params come from
     * attachView's addView call.
     */
    private val floatViewLazy = lazy(this::inflateFloatView)


    private fun inflateFloatView(): View {
        return LayoutInflater.from(context)
            .inflate(LayoutResources.layout_float_view_mobileirdc, null)
    }


    private val floatView: View
        get() = floatViewLazy.value

    /**
     * Posted instead of run directly, so updatePosition reads the panel width on a later UI-thread
     * pass, after the caller's visibility change has had a chance to be laid out.
     */
    private fun snapToEdge(wasRight: Boolean) {
        floatView.post { updatePosition(wasRight) }
    }

    /**
     * -1f sentinels; the minX and minY getters resolve them to 0f on first read.
     */
    private var minXValue = -1f
    private var minYValue = -1f


    /**
     * getRealMetrics gives the full display size, system bars included, so the clamps below allow
     * positions under those bars.
     */
    private val screenWidth: Float
        get() {
            if (screenWidthPx == -1f) {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(metrics)
                screenWidthPx = metrics.widthPixels.toFloat()
            }
            return screenWidthPx
        }

    private val screenHeight: Float
        get() {
            if (screenHeightPx == -1f) {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(metrics)
                screenHeightPx = metrics.heightPixels.toFloat()
            }
            return screenHeightPx
        }

    private val minX: Float
        get() {
            if (minXValue == -1f) {
                minXValue = 0f
            }
            return minXValue
        }

    private val minY: Float
        get() {
            if (minYValue == -1f) {
                minYValue = 0f
            }
            return minYValue
        }

    /**
     * Picks the largest binary unit the value reaches and keeps one decimal, formatted with the
     * default locale; 1536 gives "1.5 KB" and 5000000 gives 4768.4 KB, which is below 1 MB, so
     * "4.8 MB" only starts at 1048576. A negative size returns a fixed message instead of a
     * number.
     */
    private fun formatBytes(byteSize: Long): String =
        when {
            byteSize < 0L -> "shouldn't be less than zero!"
            byteSize < 1L shl 10 -> "%.1f B".format(byteSize.toDouble())
            byteSize < 1L shl 20 -> "%.1f KB".format(byteSize.toDouble() / (1L shl 10))
            byteSize < 1L shl 30 -> "%.1f MB".format(byteSize.toDouble() / (1L shl 20))
            else -> "%.1f GB".format(byteSize.toDouble() / (1L shl 30))
        }


    /**
     * When wasRight is true, the panel is pinned flush to the right using its current, possibly
     * new, width: on a 1080 px screen, a 200 px panel goes to x = 880. Otherwise x is kept. Both
     * axes are then clamped so the panel stays fully on screen, and x and y are written only if
     * they changed.
     */
    private fun updatePosition(wasRight: Boolean) {
        val x = floatView.x
        // 居右位置需要调节一下
        val right = if (wasRight) screenWidth - floatView.width else x
        // 最小边界值判断
        val readX = right.coerceAtLeast(minX).coerceAtMost(screenWidth - floatView.width)
        val readY = floatView.y.coerceAtLeast(minY).coerceAtMost(screenHeight - floatView.height)

        if (readX != floatView.x) {
            floatView.x = readX
        }
        if (readY != floatView.y) {
            floatView.y = readY
        }
    }


    @SuppressLint("MissingPermission")
    private fun isWifi():Boolean {
        return NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI
    }


    /**
     * Reads the side before hiding rightArea, because hiding it shrinks the panel and moves the
     * right edge away from the screen border.
     */
    private fun collapse() {
        val wasRight = isNearRightEdge()

        controlButtonIcon.setImageResource(ImageRes.icon_suspension_open_bg)
        expanded = true
        rightArea.visibility = View.GONE
        snapToEdge(wasRight)
    }

    /**
     * Counts as right-docked when the gap to the right border is at most 16 px: a 200 px panel at
     * x = 870 on a 1080 px screen has a 10 px gap, so this returns true.
     */
    private fun isNearRightEdge(): Boolean {
        return screenWidth - floatView.width - floatView.x <= 16f
    }

    /**
     * Routes a short press by view id: the two toggle areas flip the menu; back only notifies; the
     * other items notify and collapse. Repair and hang-up collapse before notifying, and the rest
     * do it the other way round. Unknown ids do nothing.
     */
    private fun handleClick(v: View) {
        when (v.id) {
            IdResources.control_button -> toggle()
            IdResources.rtt_show_area -> toggle()
            IdResources.layout_back -> listener?.onBack()
            IdResources.layout_setting -> {
                listener?.onSetting()
                collapse()
            }

            IdResources.layout_float_view_keyboard -> {
                listener?.onKeyboard()
                collapse()
            }

            IdResources.layout_archive -> {
                listener?.onArchive()
                collapse()
            }

            IdResources.layout_repair -> {
                collapse()
                listener?.onRepair(context)
            }

            IdResources.layout_hang_up -> {
                collapse()
                listener?.onHangUp()
            }
        }
    }

    /**
     * Runs on every global layout pass. The view tag holds the panel width last handled: with no
     * tag, the panel goes to the right edge at 15% of screen height (y = 360 on a 2400 px screen).
     * After that, it snaps to an edge again only when the width differs from the stored tag.
     */
    private fun initPosition() {
        positionInitialized = true
        val viewWidthTag = floatView.tag
        val viewWidth = floatView.width
        if (viewWidthTag == null) {
            // 居右
            floatView.x = screenWidth - viewWidth
            floatView.y = screenHeight * 0.15f
            floatView.tag = viewWidth
        } else if (viewWidthTag !is Int || viewWidth != viewWidthTag) {
            floatView.tag = viewWidth
            // 贴到最近的一边
            animateToEdge(
                floatView,
                viewWidth,
                screenWidth.toInt()
            )
        }
    }

    /**
     * Kept in a field so that detachView can remove the same instance it registered.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        initPosition()
    }

    /**
     * Each call creates its own listener with its own size and press time. A drag on any child
     * moves the whole floatView, not the touched view.
     */
    private fun makeDraggable(view: View) {
        TouchUtils.setOnTouchListener(view, object : TouchUtils.OnTouchUtilsListener() {

            private var viewWidth = 0
            private var viewHeight = 0
            private var downTime: Long = 0


            override fun onDown(
                view: View,
                x: Int,
                y: Int,
                event: MotionEvent?
            ): Boolean {
                // Size captured at press, so the clamps during a move use the size from the start
                // of the gesture.
                viewWidth = floatView.width
                viewHeight = floatView.height
                downTime = System.currentTimeMillis()
                return true
            }

            override fun onMove(
                view: View,
                direction: Int,
                x: Int,
                y: Int,
                dx: Int,
                dy: Int,
                ax: Int,
                ay: Int,
                event: MotionEvent?
            ): Boolean {
                // Moves by the step since the last event and clamps to the screen: with x = 870,
                // dx = 50, a 200 px panel and a 1080 px screen, x stops at 880.
                if (dx != 0 || dy != 0) {
                    floatView.x =
                        (floatView.x + dx).coerceAtLeast(minX).coerceAtMost(screenWidth - viewWidth)
                    floatView.y =
                        (floatView.y + dy).coerceAtLeast(minY)
                            .coerceAtMost(screenHeight - viewHeight)
                }
                return true
            }

            override fun onStop(
                view: View,
                direction: Int,
                x: Int,
                y: Int,
                ax: Int,
                ay: Int,
                vx: Int,
                vy: Int,
                event: MotionEvent?
            ): Boolean {
                // 短按视为点击
                if (System.currentTimeMillis() - downTime <= 200) {
                    handleClick(view)
                } else {
                    // 贴到最近的一边
                    animateToEdge(
                        floatView,
                        viewWidth,
                        screenWidth.toInt()
                    )
                }
                return true
            }


        })
    }

    /**
     * isLeft true shows the strip, false hides it.
     */
    private fun setRightAreaVisible(isLeft: Boolean) {
        rightArea.visibility = if (isLeft) View.VISIBLE else View.GONE
    }

    /**
     * The side is cached before any visibility change, because the width changes with rightArea
     * and would make isNearRightEdge give a different answer afterwards.
     */
    private fun toggle() {
        // 缓存一下
        val wasRight = isNearRightEdge()

        if (expanded) {

            setRightAreaVisible(floatView.x <= 10f)
            rightArea.visibility = View.VISIBLE

            controlButtonIcon.setImageResource(ImageRes.icon_suspension_stop_bg)
            expanded = false
            snapToEdge(wasRight)
        } else {
            controlButtonIcon.setImageResource(ImageRes.icon_suspension_open_bg)
            expanded = true
            rightArea.visibility = View.GONE
            snapToEdge(wasRight)
        }
    }

    /**
     * Only acts while expanded is true, showing rightArea when the animation target equals 0.
     */
    private fun onAnimationEnd(targetX: Any?) {
        if (expanded) setRightAreaVisible(targetX == 0)
    }


    /**
     * Does nothing unless o000OOo_2.OooO0O0() returns true. It compares the panel centre with half
     * of rootViewWidth: with 1080 and a 200 px panel, x = 500 has centre 600 > 540 and goes to
     * 880, while x = 300 (centre 400) goes to minX. It animates translationX with 100 ms of
     * deceleration.
     */
    private fun animateToEdge(view: View, viewWidth: Int, rootViewWidth: Int) {
        if (o000OOo_2.OooO0O0().not()) {
            return
        }
        val target: Number = if (view.x + viewWidth / 2 > rootViewWidth / 2.toFloat()) {
            rootViewWidth - viewWidth
        } else {
            minX
        }
        view.animate().setInterpolator(DecelerateInterpolator())
            .translationX(target.toFloat())
            .setDuration(100)
            .withEndAction { onAnimationEnd(target) }.start()
    }

    /**
     * Order matters: views are bound before the setters use them, the panel is added before layout
     * passes can call initPosition, and the readouts get initial values last.
     */
    fun attachView() {
        val layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        controlButton = floatView.findViewById(IdResources.control_button)
        rightArea = floatView.findViewById(IdResources.right_area)
        rttShowArea = floatView.findViewById(IdResources.rtt_show_area)
        layoutDelay = floatView.findViewById(IdResources.layout_delay)
        signalStrength = floatView.findViewById(IdResources.signal_strength)
        tvFps = floatView.findViewById(IdResources.tv_fps)
        tvFloatTimeout = floatView.findViewById(IdResources.tv_float_timeout)
        tvFloatTimeoutUtil = floatView.findViewById(IdResources.tv_float_timeout_util)
        controlButtonIcon = floatView.findViewById(IdResources.control_button_icon)

        layoutSetting = floatView.findViewById(IdResources.layout_setting)
        layoutKeyboard = floatView.findViewById(IdResources.layout_float_view_keyboard)
        layoutArchive = floatView.findViewById(IdResources.layout_archive)
        textViewFps = floatView.findViewById(IdResources.text_view_fps)
        layoutRepair = floatView.findViewById(IdResources.layout_repair)
        layoutHangUp = floatView.findViewById(IdResources.layout_hang_up)

        viewLine1 = floatView.findViewById(IdResources.view_line_1)
        viewLine2 = floatView.findViewById(IdResources.view_line_2)
        viewLine3 = floatView.findViewById(IdResources.view_line_3)
        viewLine4 = floatView.findViewById(IdResources.view_line_4)
        viewLine5 = floatView.findViewById(IdResources.view_line_5)
        viewLine6 = floatView.findViewById(IdResources.view_line_6)

        // Default menu: only setting and its divider are visible.
        setSettingVisible(true)
        setKeyboardVisible(false)
        setArchiveVisible(false)
        setRepairVisible(false)
        setHangUpVisible(false)


        rootView.addView(floatView, layoutParams)

        floatView.viewTreeObserver
            .addOnGlobalLayoutListener(globalLayoutListener)

        // Archive is hidden again here, after setArchiveVisible(false) has already hidden it and
        // viewLine4.
        layoutArchive.visibility = View.GONE

        // Every tappable area is made draggable, so clicks reach handleClick through onStop, not
        // through click listeners.
        makeDraggable(controlButton)
        makeDraggable(rttShowArea)
        makeDraggable(rightArea)
        makeDraggable(floatView.findViewById(IdResources.layout_back))
        makeDraggable(layoutSetting)
        makeDraggable(layoutKeyboard)
        makeDraggable(layoutArchive)
        makeDraggable(layoutRepair)
        makeDraggable(layoutHangUp)

        // Sets the initial text "0FPS\n0.0 B" and delay level 1 (green).
        updateFpsAndTraffic(0, 0)
        updateDelay(0)


    }

    /**
     * Stops initPosition from running on later layout passes; floatView stays in rootView.
     */
    fun detachView() {
        floatView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

    }

    /**
     * Delay bands: 0–30 is level 1 (green, third icon), 31–50 and 51–100 are levels 2 and 3 (both
     * yellow, second icon), and anything else, negatives included, is level 4 (red, first icon).
     * For example, 75 gives level 3. Colors and icon change only on a level change, so a switch
     * between Wi-Fi and mobile within the same level keeps the old icon.
     */
    fun updateDelay(delay: Int) {
        tvFloatTimeout.text = "$delay"
        // 根据 delay 与 等级的关系。设置对应的样式到页面
        val level = when (delay) {
            in 0..30 -> 1
            in 31..50 -> 2
            in 51..100 -> 3
            else -> 4
        }
        if (currentDelayLevel != level) {
            currentDelayLevel = level
            when(level){
                1 -> {
                    tvFloatTimeout.setTextColor(ContextCompat.getColor(context, ColorRes.color_00D38E))
                    tvFloatTimeoutUtil.setTextColor(ContextCompat.getColor(context, ColorRes.color_00D38E))
                    if(isWifi()){
                        signalStrength.setBackgroundResource(ImageRes.wifi_signal_strength_third)
                    }else{
                        signalStrength.setBackgroundResource(ImageRes.mobile_signal_strength_third)
                    }
                }
                2 -> {
                    tvFloatTimeout.setTextColor(ContextCompat.getColor(context, ColorRes.color_F7DC00))
                    tvFloatTimeoutUtil.setTextColor(ContextCompat.getColor(context, ColorRes.color_F7DC00))
                    if(isWifi()){
                        signalStrength.setBackgroundResource(ImageRes.wifi_signal_strength_second)
                    }else{
                        signalStrength.setBackgroundResource(ImageRes.mobile_signal_strength_second)
                    }
                }
                3 -> {
                    tvFloatTimeout.setTextColor(ContextCompat.getColor(context, ColorRes.color_F7DC00))
                    tvFloatTimeoutUtil.setTextColor(ContextCompat.getColor(context, ColorRes.color_F7DC00))
                    if(isWifi()){
                        signalStrength.setBackgroundResource(ImageRes.wifi_signal_strength_second)
                    }else{
                        signalStrength.setBackgroundResource(ImageRes.mobile_signal_strength_second)
                    }
                }
                4 -> {
                    tvFloatTimeout.setTextColor(ContextCompat.getColor(context, ColorRes.color_FF2D2D))
                    tvFloatTimeoutUtil.setTextColor(ContextCompat.getColor(context, ColorRes.color_FF2D2D))
                    if(isWifi()){
                        signalStrength.setBackgroundResource(ImageRes.wifi_signal_strength_first)
                    }else{
                        signalStrength.setBackgroundResource(ImageRes.mobile_signal_strength_first)
                    }
                }
            }
        }
    }

    /**
     * For example, fps 60 and traffic 2048 give "60FPS" and "2.0 KB" on two lines.
     */
    fun updateFpsAndTraffic(fps: Int, traffic: Long) {
        val trafficFormat = formatBytes(traffic)
        textViewFps.text = "$fps" + "FPS" + "\n" + trafficFormat
    }

    fun setArchiveVisible(visible: Boolean) {
        layoutArchive.visibility = if (visible) View.VISIBLE else View.GONE
        viewLine4.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSettingVisible(visible: Boolean) {
        layoutSetting.visibility = if (visible) View.VISIBLE else View.GONE
        viewLine2.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHangUpVisible(visible: Boolean) {
        layoutHangUp.visibility = if (visible) View.VISIBLE else View.GONE
        viewLine6.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setKeyboardVisible(visible: Boolean) {
        layoutKeyboard.visibility = if (visible) View.VISIBLE else View.GONE
        viewLine3.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRepairVisible(visible: Boolean) {
        layoutRepair.visibility = if (visible) View.VISIBLE else View.GONE
        viewLine1.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Implemented by the owner and called from handleClick on short presses; onRepair gets the
     * panel's context.
     */
    interface FloatViewListener {
        fun onBack()
        fun onSetting()
        fun onKeyboard()
        fun onArchive()
        fun onRepair(context: Context)
        fun onHangUp()
    }

}
