/*
 * Shows a full-screen, step-by-step operation guide that covers the view tree it is attached to.
 * The companion's attach removes any overlay already carrying the tag, then adds a new one, which
 * opens either on a welcome screen or directly at a step index. showStep is the single entry point
 * for every page: it clears the views and listeners, records stepIndex, and asks a builder to add
 * that step's widgets to the overlay. Clicks on those widgets call advanceStep, finishOrAdvance or
 * dismiss, so control keeps going back through showStep until the index passes the last step or
 * the overlay removes itself from its parent.
 */
package com.braberio.watermelon.control.ui.tutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.braberio.watermelon.control.DrawableResources

import app.resource.DrawableRes

import tracking.ViewClickTracker

import tutorial.ModeSelector
import tutorial.TutorialStore

/**
 * The constructor is private; instances come from the companion's attach, which also adds the
 * overlay to the parent. welcomeEnabled picks the first page, and initialStepIndex is used only
 * when the welcome page is skipped.
 */
class GameOperationTutorialOverlay private constructor(
    context: Context,
    private val welcomeEnabled: Boolean,
    private val initialStepIndex: Int
) : FrameLayout(context) {

    /**
     * The accent colour is shared by the step-number badge, highlighted keywords and welcome
     * buttons, so changing it restyles all three together.
     */
    private val accentColor = Color.parseColor("#5BE5C1")
    private val mutedColor = Color.parseColor("#B8BDC8")
    private val inputBackgroundColor = Color.parseColor("#252A33")
    private val keyboardBackgroundColor = Color.parseColor("#1C211F")
    /**
     * Index into steps of the page on screen. showStep sets it before building the page, so
     * advanceStep and finishOrAdvance always count from the page currently shown.
     */
    private var stepIndex = 0

    /**
     * Ordered pages of the guide. Position in this list is the step index, so steps 0 to 2 are
     * chapter "1", 3 and 4 are chapter "2", and 5 to 8 are chapter "3". finishOrAdvance jumps by
     * two from step 3, so reordering entries changes where that jump lands. Each highlights entry
     * should appear verbatim in its description, or it is not coloured.
     */
    private val steps = listOf(
        TutorialStep(
            "1",
            "输入信息",
            "单指滑动屏幕控制鼠标指针至文本框，轻击选中",
            listOf("滑动", "鼠标指针", "文本框", "轻击选中"),
            KeyboardVisibilityStore.SELECT_TEXT
        ),
        TutorialStep(
            "1",
            "输入信息",
            "点击右下角键盘图标展开小键盘",
            listOf("右下角", "键盘图标", "小键盘"),
            KeyboardVisibilityStore.KEYBOARD_ICON
        ),
        TutorialStep(
            "1",
            "输入信息",
            "在小键盘中输入c，点击确定完成输入",
            listOf("小键盘", "c", "确定"),
            KeyboardVisibilityStore.KEYBOARD_INPUT
        ),
        TutorialStep(
            "2",
            "如何切换操作方式",
            "点击右下角图标打开设置中心",
            listOf("右下角图标", "设置中心"),
            KeyboardVisibilityStore.SETTING_ICON
        ),
        TutorialStep("2", "如何切换操作方式", "选择你要切换的方式", listOf("切换的方式"), KeyboardVisibilityStore.OPERATION_MODE),
        TutorialStep("3", "自定义按钮", "自定义按键", listOf("自定义按键"), KeyboardVisibilityStore.CUSTOM_MORE_KEYS),
        TutorialStep("3", "自定义按钮", "选择按键添加", listOf("按键添加"), KeyboardVisibilityStore.CUSTOM_ADD_KEY),
        TutorialStep("3", "自定义按钮", "调整按钮", listOf("调整按钮"), KeyboardVisibilityStore.CUSTOM_ADJUST_KEY),
        TutorialStep("3", "自定义按钮", "选择按钮，拖动来调整按钮位置", listOf("选择按钮", "拖动", "按钮位置"), KeyboardVisibilityStore.CUSTOM_DRAG_KEY)
    )

    /**
     * The overlay is clickable and has an opaque black background, so it hides the game view
     * beneath it and takes touches that no child handles. The tag lets attach find and replace an
     * earlier instance.
     */
    init {
        tag = TAG
        isClickable = true
        isFocusable = true
        setBackgroundColor(Color.BLACK)
        // The parent's addView in attach passes its own MATCH_PARENT params, which replace these;
        // these only apply if the view is added some other way.
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        if (welcomeEnabled) {
            showWelcomeScreen()
        } else {
            showStep(initialStepIndex)
        }
    }

    /**
     * Listeners and children are cleared first, so this page can be rebuilt on an overlay that has
     * already shown a step without any old drag handler remaining.
     */
    private fun showWelcomeScreen() {
        setOnClickListener(null)
        setOnTouchListener(null)
        removeAllViews()

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(
            content,
            LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        )

        val title = TextView(context).apply {
            text = "云游戏操作引导"
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
        }
        content.addView(title)

        val subtitle = TextView(context).apply {
            text = "你是云游戏新手吗?"
            setTextColor(mutedColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.CENTER
        }
        content.addView(subtitle, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = dpToPx(20)
        })

        val buttonRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        content.addView(buttonRow, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = dpToPx(70)
        })

        // The first button records the guide as shown and starts at step 0. The second button
        // closes the overlay right away, but also records it as shown.
        val newbieButton = createTextButton("我是新手").apply {
            setOnClickListener {
                ViewClickTracker.trackClick(it)
                TutorialStore.markShown()
                showStep(0)
            }
        }
        buttonRow.addView(newbieButton)

        val veteranButton = createTextButton("我是老手").apply {
            setOnClickListener {
                ViewClickTracker.trackClick(it)
                dismiss(markShown = true)
            }
        }
        buttonRow.addView(veteranButton, LinearLayout.LayoutParams(dpToPx(170), dpToPx(48)).apply {
            marginStart = dpToPx(22)
        })
    }

    /**
     * Adds a top-end button that ends the guide and marks it shown. showStep calls this after the
     * step's views are built, and bringToFront keeps it above any full-size child a step may have
     * added.
     */
    private fun showSkipButton() {
        val skipButton = TextView(context).apply {
            text = "一键跳过"
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#8C8F96"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            typeface = Typeface.DEFAULT_BOLD
            background = createRoundedBackground(Color.TRANSPARENT, Color.parseColor("#51545B"), 1, 20, false)
            setOnClickListener {
                ViewClickTracker.trackClick(it)
                dismiss(markShown = true)
            }
        }
        addView(
            skipButton,
            LayoutParams(dpToPx(98), dpToPx(40)).apply {
                gravity = Gravity.TOP or Gravity.END
                topMargin = dpToPx(30)
                rightMargin = dpToPx(36)
            }
        )
        skipButton.bringToFront()
    }

    /**
     * Every page change goes through here. An index past the end closes the overlay and records it
     * as shown. Index must be non-negative, because steps[index] is read without a lower-bound
     * check. Reaching any valid step also records the guide as shown.
     */
    private fun showStep(index: Int) {
        if (index >= steps.size) {
            dismiss(markShown = true)
            return
        }
        TutorialStore.markShown()
        stepIndex = index
        val step = steps[index]
        // Listeners must be cleared because the text-selection step installs a touch listener on
        // the overlay itself. Without this reset, the pointer-drag handler would keep running on
        // later steps.
        removeAllViews()
        setOnClickListener(null)
        setOnTouchListener(null)
        isClickable = true
        isFocusable = true
        setBackgroundColor(Color.BLACK)

        // The when covers every enum constant, so a new constant will not compile until it is
        // mapped to a builder here.
        when (step.visual) {
            KeyboardVisibilityStore.SELECT_TEXT -> showGenericStep(step)
            KeyboardVisibilityStore.KEYBOARD_ICON -> showGenericStep(step)
            KeyboardVisibilityStore.KEYBOARD_INPUT -> showKeyboardInputStep(step)
            KeyboardVisibilityStore.SETTING_ICON -> showSettingIconStep(step)
            KeyboardVisibilityStore.OPERATION_MODE -> showOperationModeStep(step)
            KeyboardVisibilityStore.CUSTOM_MORE_KEYS -> showMoreKeysStep()
            KeyboardVisibilityStore.CUSTOM_ADD_KEY -> showAddKeyStep()
            KeyboardVisibilityStore.CUSTOM_ADJUST_KEY -> showAdjustKeyStep()
            KeyboardVisibilityStore.CUSTOM_DRAG_KEY -> showDragKeyStep()
        }

        // Steps 0 to 4 get the skip button; the four custom-key image steps do not.
        if (!step.visual.isCustomStep()) {
            showSkipButton()
        }
    }

    /**
     * Used for steps 0 and 1. Both show the header, description and a placeholder input box, then
     * add the step's own interaction. For SELECT_TEXT that is dragging a pointer onto the box; for
     * KEYBOARD_ICON it is a bottom-end icon that advances when tapped.
     */
    private fun showGenericStep(step: TutorialStep) {
        val content = createColumn(96)
        content.addView(createStepHeader(step))
        content.addView(createDescriptionView(step), createTopMarginParams(14))
        val input = createInputHint(1f)
        content.addView(input, createLayoutParams(340, 48, 38))
        if (step.visual == KeyboardVisibilityStore.SELECT_TEXT) {
            setupSelectTextGuide(input)
        }
        if (step.visual == KeyboardVisibilityStore.KEYBOARD_ICON) {
            createKeyboardIcon(onClick = ::advanceStep)
        }
    }

    /**
     * Simulates a touchpad. Finger motion moves a drawn pointer by the same delta instead of
     * jumping it to the finger. A tap that does not move past the slop, released while the pointer
     * tip is over the target, advances to the next step.
     */
    private fun setupSelectTextGuide(targetView: View) {
        val pointer = OnContextAvailableListener(context)
        val pointerWidth = dpToPx(11)
        val pointerHeight = dpToPx(11)
        // Starting position only. The posted block below moves the pointer relative to the target
        // once the layout has run.
        addView(pointer, LayoutParams(pointerWidth, pointerHeight, Gravity.START or Gravity.CENTER_VERTICAL).apply {
            leftMargin = dpToPx(220)
            topMargin = dpToPx(80)
        })

        // Deferred with post because the target has no size or screen position until layout.
        // Reading its bounds here directly would return a zero rect.
        post {
            val targetBounds = getViewBoundsOnScreen(targetView)
            movePointer(
                pointer,
                (targetBounds.left - dpToPx(70f)).toFloat(),
                (targetBounds.top - dpToPx(34f)).toFloat()
            )
        }

        // Touch state captured by the listener lambda. It persists across events of one gesture
        // and is reset on each ACTION_DOWN.
        var lastX = 0f
        var lastY = 0f
        var dragDx = 0f
        var dragDy = 0f
        var moved = false
        // This is a squared distance, compared with the squared drag length so no square root is
        // needed. At density 2, dpToPx(8) is 16, giving 256 px². A total drag of (10, 10) gives
        // 200, so it still counts as a tap. A drag of (12, 12) gives 288, which marks the gesture
        // as moved.
        val touchSlop = dpToPx(8) * dpToPx(8)
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // Returning true on DOWN is what makes the later MOVE and UP events of the gesture
                // reach this listener.
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                    dragDx = 0f
                    dragDy = 0f
                    moved = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    lastX = event.x
                    lastY = event.y
                    dragDx += dx
                    dragDy += dy
                    if (!moved && dragDx * dragDx + dragDy * dragDy > touchSlop) {
                        moved = true
                    }
                    // The delta is added to the pointer's current, already clamped position.
                    // Finger motion while the pointer sits at an edge is therefore lost, not
                    // stored up.
                    movePointer(pointer, pointer.x + dx, pointer.y + dy)
                    true
                }
                // Only a stationary tap can advance. A drag that ends over the target does not
                // count, so the user must lift and tap again.
                MotionEvent.ACTION_UP -> {
                    if (!moved && isPointerOverTarget(pointer, targetView)) {
                        advanceStep()
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> true
                else -> false
            }
        }
    }

    /**
     * Tests the point near the top-left of the pointer view, not its centre, against the target
     * bounds. The bounds are grown by 14dp on every side so a near miss still counts.
     */
    private fun isPointerOverTarget(pointer: View, targetView: View): Boolean {
        val targetBounds = getViewBoundsOnScreen(targetView)
        // Approximate position of the arrow tip inside the pointer view
        val clickX = pointer.x + pointer.width * 0.11904762f
        val clickY = pointer.y + pointer.height * 0.0952381f
        // Negative insets enlarge the rect. At density 2, a 680x96 px target at (100, 200) becomes
        // 736x152 px starting at (72, 172).
        targetBounds.inset(-dpToPx(14f), -dpToPx(14f))
        return targetBounds.contains(clickX.toInt(), clickY.toInt())
    }

    /**
     * Converts a descendant's screen location into the overlay's own coordinate space by
     * subtracting the overlay's screen location. That space matches pointer.x/y, because the
     * pointer is a direct child of the overlay.
     */
    private fun getViewBoundsOnScreen(view: View): Rect {
        val rect = Rect()
        val overlayLocation = IntArray(2)
        val viewLocation = IntArray(2)
        getLocationOnScreen(overlayLocation)
        view.getLocationOnScreen(viewLocation)
        val left = viewLocation[0] - overlayLocation[0]
        val top = viewLocation[1] - overlayLocation[1]
        rect.set(left, top, left + view.width, top + view.height)
        return rect
    }

    /**
     * Clamps the pointer so it stays fully inside the overlay. When the overlay is smaller than
     * the pointer, the upper bound becomes 0, pinning the pointer to the top-left corner.
     */
    private fun movePointer(pointer: View, x: Float, y: Float) {
        val maxX = (width - pointer.width).coerceAtLeast(0).toFloat()
        val maxY = (height - pointer.height).coerceAtLeast(0).toFloat()
        pointer.x = x.coerceIn(0f, maxX)
        pointer.y = y.coerceIn(0f, maxY)
    }

    /**
     * Adds a bottom-end keyboard glyph. With a null onClick it stays a plain decorative image that
     * does not handle clicks. With a callback, the click is tracked and then the callback runs.
     */
    private fun createKeyboardIcon(onClick: (() -> Unit)?) {
        val icon = ImageView(context).apply {
            setImageResource(DrawableRes.selector_official_keyboard_icon)
            setColorFilter(Color.WHITE)
            alpha = 0.78f
            setPadding(dpToPx(6), dpToPx(9), dpToPx(6), dpToPx(9))
            if (onClick != null) {
                isClickable = true
                setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    onClick.invoke()
                }
            }
        }
        addView(icon, LayoutParams(dpToPx(44), dpToPx(44)).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            rightMargin = dpToPx(25)
            bottomMargin = dpToPx(24)
        })
    }

    /**
     * Step 2 shows a mock keyboard. Tapping "c" fills the input box, and the confirm key advances
     * only after "c" has been tapped at least once; before that it does nothing.
     */
    private fun showKeyboardInputStep(step: TutorialStep) {
        val content = createColumn(58)
        content.addView(createStepHeader(step))
        content.addView(createDescriptionView(step), createTopMarginParams(12))

        // Local flag captured by both keyboard callbacks. It is created fresh on each visit to
        // this step, so returning here starts with it false again.
        var typedC = false
        val input = createInputHint(0.78f)
        buildKeyboard(
            onInputC = {
                typedC = true
                input.text = "c"
                input.setTextColor(Color.WHITE)
                input.alpha = 1f
            },
            onConfirm = {
                if (typedC) {
                    advanceStep()
                }
            }
        )
        // The input box is added after the 185dp keyboard, with a 201dp bottom margin, so it sits
        // just above the keyboard instead of at the column's top.
        addView(input, LayoutParams(dpToPx(330), dpToPx(48)).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = dpToPx(201)
        })
        input.bringToFront()
        // The column was added before the keyboard. Bringing it to the front keeps the header and
        // description above the keyboard's background wherever they overlap.
        content.bringToFront()
        createKeyboardIcon(onClick = null)
    }

    /**
     * Step 3 shows a logo button at the bottom end. Its tap goes through finishOrAdvance, which
     * may hand off to the host's mode selection instead of moving to step 4.
     */
    private fun showSettingIconStep(step: TutorialStep) {
        val content = createColumn(96)
        content.addView(createStepHeader(step))
        content.addView(createDescriptionView(step), createTopMarginParams(14))
        createLogoButton(onClick = ::finishOrAdvance)
    }

    /**
     * Step 4 shows a static settings panel. Any of its three mode buttons advances, whichever one
     * is chosen.
     */
    private fun showOperationModeStep(step: TutorialStep) {
        val content = createColumn(58)
        content.addView(createStepHeader(step))
        content.addView(createDescriptionView(step), createTopMarginParams(12))
        buildModeSelectPanel(onModeSelected = ::advanceStep)
    }

    private fun showMoreKeysStep() {
        showImageStep(DrawableResources.img1, ::advanceStep)
    }

    private fun showAddKeyStep() {
        showImageStep(DrawableResources.img2, ::advanceStep)
    }

    private fun showAdjustKeyStep() {
        showImageStep(DrawableResources.img3, ::advanceStep)
    }

    private fun showDragKeyStep() {
        showImageStep(DrawableResources.img4) {
            dismiss(markShown = true)
        }
    }

    /**
     * Adds one full-size image whose tap runs next. The custom-key steps use this with
     * advanceStep, except the last one, which closes the overlay and marks it shown.
     */
    private fun showImageStep(imageRes: Int, next: () -> Unit) {
        addView(
            ImageView(context).apply {
                setImageResource(imageRes)
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = true
                setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    next()
                }
            },
            FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER)
        )
    }

    /**
     * Builds a non-interactive mock of a settings dialog. It has a 125dp tab column on the left
     * and a right pane filled by weight. The close glyph and tabs have no listeners, and only the
     * mode buttons react to taps.
     */
    private fun buildModeSelectPanel(onModeSelected: () -> Unit) {
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            background = createRoundedBackground(Color.parseColor("#DCEAF7"), Color.TRANSPARENT, 0, 7, false)
        }
        addView(
            panel,
            LayoutParams(dpToPx(690), dpToPx(275)).apply {
                gravity = Gravity.CENTER
                topMargin = dpToPx(76)
            }
        )

        panel.addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                background = createRoundedBackground(Color.parseColor("#182230"), Color.TRANSPARENT, 0, 0, false)
                setPadding(0, dpToPx(22), 0, dpToPx(12))
                addView(TextView(context).apply {
                    text = "设置"
                    setTextColor(Color.parseColor("#FFB836"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    typeface = Typeface.DEFAULT_BOLD
                    gravity = Gravity.CENTER
                }, LinearLayout.LayoutParams(MATCH_PARENT, dpToPx(58)))
                addView(createSettingTab("操作设置", true))
                addView(createSettingTab("画面设置", false))
                addView(createSettingTab("其他", false))
            },
            LinearLayout.LayoutParams(dpToPx(125), MATCH_PARENT)
        )

        val right = FrameLayout(context).apply {
            setPadding(dpToPx(26), dpToPx(22), dpToPx(26), dpToPx(18))
        }
        panel.addView(right, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))

        right.addView(
            TextView(context).apply {
                text = "×"
                setTextColor(Color.parseColor("#1B2533"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 34f)
                gravity = Gravity.CENTER
            },
            FrameLayout.LayoutParams(dpToPx(48), dpToPx(48), Gravity.TOP or Gravity.END)
        )

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        right.addView(content, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))

        content.addView(TextView(context).apply {
            text = "游戏按键模式"
            setTextColor(Color.parseColor("#253146"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = Typeface.DEFAULT_BOLD
        })

        val buttonRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        content.addView(buttonRow, createTopMarginParams(18))

        // Local helper so the three mode buttons share the same 132x56dp size and callback. Only
        // the first one is drawn as selected.
        fun addMode(label: String, icon: Int, selected: Boolean, marginStartDp: Int) {
            val button = createModeButton(label, icon, selected, onModeSelected)
            buttonRow.addView(button, createLayoutParams(132, 56, 0, marginStartDp))
        }
        addMode("键鼠模式", DrawableRes.selector_official_keyboard_icon, true, 0)
        addMode("手柄模式", DrawableRes.selector_official_handle_icon, false, 16)
        addMode("自定义", DrawableRes.selector_official_handle_icon, false, 16)

        // Added to the right-side FrameLayout, not to the column, so this hint label floats 56dp
        // from the top over the mode row instead of pushing it down.
        right.addView(TextView(context).apply {
            text = "选择你要切换的方式"
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
            background = createRoundedBackground(Color.parseColor("#424754"), Color.TRANSPARENT, 0, 5, false)
        }, FrameLayout.LayoutParams(dpToPx(136), dpToPx(42), Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
            topMargin = dpToPx(56)
        })

        content.addView(TextView(context).apply {
            text = "手机触控模式"
            setTextColor(Color.parseColor("#253146"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = Typeface.DEFAULT_BOLD
        }, createTopMarginParams(34))
    }

    /**
     * Builds a 185dp keyboard pinned to the bottom with three rows of equal height. Within a row,
     * widths come from layout weights: wide keys use 1.25 and the confirm key 2.1. Only the "c"
     * and confirm keys are wired to callbacks.
     */
    private fun buildKeyboard(onInputC: () -> Unit, onConfirm: () -> Unit) {
        val keyboard = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
            alpha = 0.88f
            background = createRoundedBackground(Color.parseColor("#080A09"), Color.TRANSPARENT, 0, 0, false)
        }
        addView(
            keyboard,
            LayoutParams(MATCH_PARENT, dpToPx(185)).apply {
                gravity = Gravity.BOTTOM
            }
        )

        val rows = listOf(
            listOf("换行", "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "7", "8", "9"),
            listOf("Shift", "a", "s", "d", "f", "g", "h", "j", "k", "l", "⌫", "4", "5", "6"),
            listOf("大写", "符", "z", "x", "c", "v", "b", "n", "m", "确定", "1", "2", "3")
        )

        for (row in rows) {
            val rowView = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
            }
            // Zero height with weight 1 splits the keyboard's height evenly among the three rows.
            keyboard.addView(rowView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            for (label in row) {
                val weight = when (label) {
                    "换行", "Shift", "大写" -> 1.25f
                    "确定" -> 2.1f
                    else -> 1f
                }
                rowView.addView(
                    createKeyView(label, onInputC, onConfirm),
                    LinearLayout.LayoutParams(0, MATCH_PARENT, weight).apply {
                        setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3))
                    }
                )
            }
        }
    }

    /**
     * All keys share one look. The listed special keys also get a 1dp outline. Only "c" and the
     * confirm key become clickable; the other labels are inert.
     */
    private fun createKeyView(label: String, onInputC: () -> Unit, onConfirm: () -> Unit): TextView {
        return TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            typeface = if (label == "确定") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            background = createRoundedBackground(
                keyboardBackgroundColor,
                if (label in listOf("换行", "Shift", "大写", "符", "确定")) Color.parseColor("#4A5D55") else Color.TRANSPARENT,
                if (label in listOf("换行", "Shift", "大写", "符", "确定")) 1 else 0,
                5,
                false
            )
            if (label == "确定") {
                isClickable = true
                setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    onConfirm()
                }
            } else if (label == "c") {
                isClickable = true
                setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    onInputC()
                }
            }
        }
    }

    /**
     * Creates the vertical text column, adds it to the overlay at the top centre with the given
     * margin, and returns it so the caller can fill it.
     */
    private fun createColumn(topMarginDp: Int): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }.also { column ->
            addView(
                column,
                LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    topMargin = dpToPx(topMarginDp)
                }
            )
        }
    }

    /**
     * Chapter badge followed by the title. The badge background is oval, so its radius argument
     * has no effect and the 30dp square is drawn as a circle.
     */
    private fun createStepHeader(step: TutorialStep): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                text = step.number
                gravity = Gravity.CENTER
                setTextColor(accentColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = Typeface.DEFAULT_BOLD
                background = createRoundedBackground(Color.TRANSPARENT, accentColor, 2, 18, true)
            }, LinearLayout.LayoutParams(dpToPx(30), dpToPx(30)))
            addView(TextView(context).apply {
                text = step.title
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = dpToPx(12)
            })
        }
    }

    /**
     * Applies highlightKeywords, so the step's listed words appear in the accent colour and bold
     * while the rest of the text is muted.
     */
    private fun createDescriptionView(step: TutorialStep): TextView {
        return TextView(context).apply {
            text = highlightKeywords(step.description, step.highlights)
            setTextColor(mutedColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            includeFontPadding = true
        }
    }

    /**
     * Placeholder input box shared by steps 0 to 2. alpha is passed in so the keyboard step can
     * start it dimmer; typing "c" then raises it to fully opaque.
     */
    private fun createInputHint(alpha: Float): TextView {
        return TextView(context).apply {
            text = "请输入"
            setTextColor(Color.parseColor("#737A85"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPx(18), 0, dpToPx(18), 0)
            background = createRoundedBackground(inputBackgroundColor, Color.TRANSPARENT, 0, 6, false)
            this.alpha = alpha
        }
    }

    private fun createTextButton(label: String): TextView {
        return TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(accentColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = Typeface.DEFAULT_BOLD
            background = createRoundedBackground(Color.TRANSPARENT, accentColor, 2, 24, false)
            layoutParams = LinearLayout.LayoutParams(dpToPx(170), dpToPx(48))
        }
    }

    /**
     * Tab row in the mock settings panel. Only the selected tab gets a filled background and white
     * text.
     */
    private fun createSettingTab(label: String, selected: Boolean): TextView {
        return TextView(context).apply {
            text = label
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPx(20), 0, 0, 0)
            setTextColor(if (selected) Color.WHITE else Color.parseColor("#AEB8C4"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            typeface = Typeface.DEFAULT_BOLD
            background = createRoundedBackground(
                if (selected) Color.parseColor("#FFB42C") else Color.TRANSPARENT,
                Color.TRANSPARENT,
                0,
                0,
                false
            )
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, dpToPx(52))
        }
    }

    /**
     * One mode button. selected changes only its colours; the click callback is the same whether
     * or not the button is selected.
     */
    private fun createModeButton(
        label: String,
        iconRes: Int,
        selected: Boolean,
        onClick: () -> Unit
    ): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            isClickable = true
            setOnClickListener {
                ViewClickTracker.trackClick(it)
                onClick()
            }
            background = createRoundedBackground(
                if (selected) Color.parseColor("#263546") else Color.parseColor("#C8D9E8"),
                Color.TRANSPARENT,
                0,
                5,
                false
            )
            addView(ImageView(context).apply {
                setImageResource(iconRes)
                setColorFilter(if (selected) Color.WHITE else Color.parseColor("#2A394B"))
            }, LinearLayout.LayoutParams(dpToPx(24), dpToPx(24)))
            addView(TextView(context).apply {
                text = label
                setTextColor(if (selected) Color.WHITE else Color.parseColor("#2A394B"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                typeface = Typeface.DEFAULT_BOLD
            }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = dpToPx(10)
            })
        }
    }

    /**
     * Circular bordered button holding the logo, placed at the bottom end. As with
     * createKeyboardIcon, a null onClick leaves it without a listener.
     */
    private fun createLogoButton(onClick: (() -> Unit)?) {
        val button = FrameLayout(context).apply {
            background = createRoundedBackground(Color.TRANSPARENT, Color.parseColor("#5A5D64"), 2, 28, true)
        }
        button.addView(ImageView(button.context).apply {
            setImageResource(DrawableResources.game_ic_logo)
            alpha = 0.9f
            setPadding(dpToPx(5), dpToPx(8), dpToPx(5), dpToPx(8))
        }, FrameLayout.LayoutParams(dpToPx(44), dpToPx(44), Gravity.CENTER))
        if (onClick != null) {
            button.isClickable = true
            button.setOnClickListener {
                ViewClickTracker.trackClick(it)
                onClick()
            }
        }
        addView(button, LayoutParams(dpToPx(56), dpToPx(56)).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            rightMargin = dpToPx(26)
            bottomMargin = dpToPx(24)
        })
    }

    /**
     * Shared background factory. A stroke is added only when strokeWidthDp > 0, so passing 0
     * leaves strokeColor unused. With oval = true the drawable is an OVAL, for which
     * GradientDrawable ignores cornerRadius.
     */
    private fun createRoundedBackground(
        fillColor: Int,
        strokeColor: Int,
        strokeWidthDp: Int,
        radiusDp: Int,
        oval: Boolean
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = if (oval) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            setColor(fillColor)
            cornerRadius = dpToPx(radiusDp).toFloat()
            if (strokeWidthDp > 0) {
                setStroke(dpToPx(strokeWidthDp), strokeColor)
            }
        }
    }

    private fun createTopMarginParams(topMarginDp: Int): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = dpToPx(topMarginDp)
        }
    }

    /**
     * Width, height and margins are all in dp. Omitted margins default to 0.
     */
    private fun createLayoutParams(widthDp: Int, heightDp: Int, topMarginDp: Int = 0, marginStartDp: Int = 0): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(dpToPx(widthDp), dpToPx(heightDp)).apply {
            topMargin = dpToPx(topMarginDp)
            marginStart = dpToPx(marginStartDp)
        }
    }

    /**
     * Colours and bolds only the first occurrence of each keyword. A keyword not found in the text
     * is skipped. For example, in step 2's description "小键盘" starts at index 1 and "c" at index 7,
     * so those ranges get the spans. Two overlapping keywords both keep their spans.
     */
    private fun highlightKeywords(text: String, keywords: List<String>): SpannableString {
        return SpannableString(text).apply {
            keywords.forEach { keyword ->
                val start = text.indexOf(keyword)
                if (start >= 0) {
                    val end = start + keyword.length
                    setSpan(
                        ForegroundColorSpan(accentColor),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Moves to the next list entry. Past the last entry, showStep closes the overlay instead.
     */
    private fun advanceStep() {
        showStep(stepIndex + 1)
    }

    /**
     * Runs from step 3. If the overlay has a parent, the context implements ModeSelector, and
     * selectMode returns true, the overlay removes itself without marking. The callback then
     * re-attaches a new overlay at stepIndex + 2: from step 3 that is index 5, the first
     * custom-key step, skipping the mock mode panel. In every other case it advances to step 4.
     */
    private fun finishOrAdvance() {
        val parentView = parent as? ViewGroup
        val modeSelector = context as? ModeSelector
        if (parentView == null || modeSelector == null || !modeSelector.selectMode {
                // parentView is captured before dismiss removes this view, so the callback can
                // still attach a new overlay after this one has left the tree. post defers that
                // attach to the parent's message queue.
                parentView.post {
                    attach(parentView, welcomeEnabled = false, startIndex = stepIndex + 2)
                }
            }) {
            advanceStep()
        } else {
            dismiss(markShown = false)
        }
    }

    /**
     * Removes the overlay from its parent when it has one; if it is already detached, only the
     * optional marking happens. markShown is false only on the paths that replace this overlay, in
     * attach and finishOrAdvance.
     */
    private fun dismiss(markShown: Boolean) {
        if (markShown) {
            TutorialStore.markShown()
        }
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * The touch listener's closure holds the pointer and target views. Clearing it on detach
     * leaves no drag handler behind if the view is reused.
     */
    override fun onDetachedFromWindow() {
        setOnTouchListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * Adding 0.5 before the truncating toInt rounds positive values to the nearest pixel. At
     * density 2.75, 8dp gives 22.5, which truncates to 22, and 11dp gives 30.75, which becomes 30.
     */
    private fun dpToPx(value: Float): Int {
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun dpToPx(value: Int): Int = dpToPx(value.toFloat())

    /**
     * One guide page. number is the chapter label shared by consecutive pages. visual selects the
     * builder in showStep.
     */
    private data class TutorialStep(
        val number: String,
        val title: String,
        val description: String,
        val highlights: List<String>,
        val visual: KeyboardVisibilityStore
    )

    /**
     * One constant per page layout, in the same order as steps. isCustomStep decides whether
     * showStep adds the skip button.
     */
    private enum class KeyboardVisibilityStore {
        SELECT_TEXT,
        KEYBOARD_ICON,
        KEYBOARD_INPUT,
        SETTING_ICON,
        OPERATION_MODE,
        CUSTOM_MORE_KEYS,
        CUSTOM_ADD_KEY,
        CUSTOM_ADJUST_KEY,
        CUSTOM_DRAG_KEY;

        /**
         * 是否属于"自定义按钮"教程的步骤（第 3 大引导）。这些步骤不显示"一键跳过"按钮。
         */
        fun isCustomStep(): Boolean {
            return this == CUSTOM_MORE_KEYS ||
                this == CUSTOM_ADD_KEY ||
                this == CUSTOM_ADJUST_KEY ||
                this == CUSTOM_DRAG_KEY
        }
    }

    /**
     * Draws the arrow-shaped pointer used in the text-selection step. It draws only in onDraw and
     * handles no touches itself; the overlay's touch listener moves it.
     */
    private class OnContextAvailableListener(context: Context) : View(context) {
        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#665BE5C1")
        }
        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 2.2f
            strokeJoin = Paint.Join.ROUND
        }
        private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.BLACK
        }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // The shape is defined on a 42-unit square and scaled by the smaller side so it keeps
            // its proportions. In an 11dp view at density 2, the view is 22 px, so one unit is
            // about 0.52 px.
            val pathScale = minOf(width / 42f, height / 42f)
            path.reset()
            path.moveTo(5f * pathScale, 3f * pathScale)
            path.lineTo(5f * pathScale, 34f * pathScale)
            path.lineTo(13.5f * pathScale, 26f * pathScale)
            path.lineTo(19.5f * pathScale, 40f * pathScale)
            path.lineTo(27f * pathScale, 36.5f * pathScale)
            path.lineTo(21f * pathScale, 22.8f * pathScale)
            path.lineTo(33f * pathScale, 22.8f * pathScale)
            path.close()

            // The shadow is the same path drawn black and offset by 1.6 units, drawn first so the
            // fill and white outline sit on top of it. save and restore keep that offset from
            // moving the later draws.
            canvas.save()
            canvas.translate(1.6f * pathScale, 1.6f * pathScale)
            canvas.drawPath(path, shadowPaint)
            canvas.restore()
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
    }

    /**
     * Entry point for showing the guide. attach is the only way to get an instance, because the
     * constructor is private.
     */
    companion object ServiceLocator {
        private const val TAG = "game_operation_tutorial_overlay"

        /**
         * At most one overlay per parent: one found by tag is removed without marking before the
         * new one is added. startIndex is ignored when welcomeEnabled is true. The returned
         * overlay is already attached.
         */
        fun attach(parent: ViewGroup, welcomeEnabled: Boolean, startIndex: Int = 0): GameOperationTutorialOverlay {
            val existing = parent.findViewWithTag<View>(TAG) as? GameOperationTutorialOverlay
            if (existing != null) {
                existing.dismiss(false)
            }
            return GameOperationTutorialOverlay(parent.context, welcomeEnabled, startIndex).also {
                parent.addView(it, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
        }
    }
}
