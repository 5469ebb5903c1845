/*
 * Shows text cut to a maximum number of lines with a coloured read-more label appended, and
 * switches between that shortened form and the full text when clicked. Each setText schedules an
 * UpdateTextRunnable once layout is ready, and that runnable calls back into applyCollapsedText.
 * applyCollapsedText stores the full text, measures how much of the last kept line must go to fit
 * the label, and shows the shortened spanned text. The state setter swaps the displayed text
 * between the two stored versions, and toggle drives the state.
 */
package com.braberio.watermelon.detail.ui.view

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.braberio.watermelon.detail.GameDetailStrings
import com.braberio.watermelon.detail.GameDetailStrings2
import com.braberio.watermelon.detail.GameDetailStyleables
import tracking.ViewClickTracker

/**
 * @description 支持显示"展开""收起"的文本控件
 */
class ReadMoreTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * 文本显示状态
     */
    enum class State {
        EXPANDED, COLLAPSED
    }

    /**
     * 最大显示的行数
     */
    private var maxLine = 4

    /**
     * 收起文本内容
     */
    private var readMoreText: String

    /**
     * 收起文本颜色
     */
    private var readMoreColor: Int

    /**
     * 展开状态下的文本
     */
    private var expandedText: CharSequence = ""

    /**
     * 收起状态下的文本
     */
    private var collapsedText: CharSequence = ""

    /**
     * 文本显示状态
     */
    var state: State = State.COLLAPSED
        /**
         * Assigning a state also replaces the displayed text with the matching stored version, and
         * setText then recognises that version and keeps both.
         */
        private set(value) {
            field = value
            val text = when (value) {
                State.EXPANDED -> expandedText
                State.COLLAPSED -> collapsedText
            }
            setText(text)
        }

    init {
        // These defaults must be set before readAttributes, because it falls back to them when an
        // attribute is absent.
        readMoreText = context.getString(GameDetailStrings2.read_more)
        readMoreColor = ContextCompat.getColor(context, GameDetailStrings.read_more)
        readAttributes(context, attrs, defStyle)
        initClickListener()
    }

    interface ChangeListener

    /**
     * Reads always return null and assignments are dropped, so no listener is kept.
     */
    var changeListener: ChangeListener?
        get() = null
        set(value) {}

    /**
     * 计算需要移除的字符数
     *
     * @param maxlines 行数
     * @param showMore 展示更多字符串
     * @return 需要移除的字符数
     */
    private fun computeTrimCount(maxlines: Int, showMore: String): Int {
        // With a single line the kept line starts at 0. Otherwise the last kept line starts one
        // past the visible end of the line before it.
        val start = if (maxlines < 2) 0 else layout.getLineVisibleEnd(maxlines - 2) + 1
        // With maxlines 4, start and end bound the fourth line only, and that line is the only
        // text measured.
        val end = layout.getLineVisibleEnd(maxlines - 1)
        val targetText = text.subSequence(start, end).toString()

        val textBounds = Rect()
        paint.getTextBounds(targetText, 0, targetText.length, textBounds)
        val actualW = width - paddingLeft - paddingRight
        var trimCount = -1

        // trimCount starts at -1, so the first pass tests the whole line with nothing removed.
        // Each later pass drops one more trailing character until the line plus the label fits
        // within the padded width.
        do {
            trimCount++
            val newTarget = targetText.substring(0, targetText.length - trimCount)
            "$newTarget$showMore".let {
                paint.getTextBounds(it, 0, it.length, textBounds)
            }

        } while (textBounds.width() > actualW)

        return trimCount
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Text that is neither stored version is new content, so the stored versions no longer apply.
        if (text != expandedText && text != collapsedText) {
            expandedText = ""
            collapsedText = ""
        }
        super.setText(text, type)

        // Trimming reads line ends from layout, so layout must reflect the new text first. The
        // refresh is posted now if layout is current, and otherwise after the next layout change.
        when {
            ViewCompat.isLaidOut(this) && !isLayoutRequested -> {
                post(UpdateTextRunnable(this))
            }

            else -> {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so each setText triggers at most one
                        // refresh from it.
                        view.removeOnLayoutChangeListener(this)
                        post(UpdateTextRunnable(this@ReadMoreTextView))
                    }
                })
            }
        }
    }

    /**
     * The final check stops the setText issued inside applyCollapsedText from trimming the already
     * shortened text again.
     */
    private fun shouldSkipCollapse() =
        visibility == INVISIBLE || lineCount <= maxLine
                || isExpanded() || text == null || text == collapsedText

    private fun initClickListener() {
        // super is called directly because the overridden setOnClickListener below throws.
        super.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            toggle()
        }
    }


    /**
     * Each attribute falls back to the value already held in its field, and the TypedArray is
     * recycled after reading.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        context.obtainStyledAttributes(
            attrs,
            GameDetailStyleables.ReadMoreTextView,
            defStyle,
            0
        ).apply {
            maxLine = getInt(
                GameDetailStyleables.ReadMoreTextView_readMoreMaxLine,
                maxLine
            )

            readMoreText = getString(GameDetailStyleables.ReadMoreTextView_readMoreText)
                ?: readMoreText
            readMoreColor = getColor(
                GameDetailStyleables.ReadMoreTextView_readMoreColor,
                readMoreColor
            )
        }.recycle()
    }

    /**
     * Outside listeners are refused, so every click goes through tracking and toggle.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        throw UnsupportedOperationException("You can not use OnClickListener in ReadMoreTextView")
    }

    private fun applyCollapsedText() {
        if (shouldSkipCollapse()) {
            return
        }

        // The full text is saved here so that expand can restore it later.
        expandedText = text
        val trimCount = computeTrimCount(maxLine, readMoreText)
        val end = layout.getLineVisibleEnd(maxLine - 1)

        // The kept prefix is end - 1 - trimCount characters long. For example, with end 120 and
        // trimCount 5, the first 114 characters stay before the label.
        val collapseText = expandedText.subSequence(0, end - 1 - trimCount).toString()

        val builder = SpannableStringBuilder().apply {
            append(collapseText)
            // length is read before append runs, so the span covers exactly the appended label.
            setSpan(
                ForegroundColorSpan(readMoreColor),
                length,
                append(readMoreText).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        collapsedText = SpannedString(builder)
        // This assignment goes through setText, which keeps both stored versions because the new
        // text equals collapsedText.
        text = collapsedText
    }

    fun collapse() {
        // collapsedText stays empty until applyCollapsedText has shortened text longer than
        // maxLine lines.
        if (!isCollapsed() && collapsedText.isNotEmpty()) {
            state = State.COLLAPSED
        }
    }

    fun expand() {
        // expandedText stays empty until a collapse has been computed, so short text never changes
        // state.
        if (!isExpanded() && expandedText.isNotEmpty()) {
            state = State.EXPANDED
        }
    }

    fun isCollapsed(): Boolean {
        return state == State.COLLAPSED
    }

    fun isExpanded(): Boolean {
        return state == State.EXPANDED
    }

    fun toggle() {
        when (state) {
            State.EXPANDED -> collapse()
            State.COLLAPSED -> expand()
        }
    }

    companion object {
        /**
         * This gives UpdateTextRunnable access to the private applyCollapsedText.
         */
        internal fun refresh(textView: ReadMoreTextView) {
            textView.applyCollapsedText()
        }
    }
}
