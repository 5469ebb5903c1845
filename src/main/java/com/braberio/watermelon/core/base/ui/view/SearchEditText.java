/*
 * Edit text that reports typed text at most once per pause. Each change cancels the pending check
 * and schedules it 1000 ms later. The check calls the listener only when the text differs from the
 * last reported value.
 */
package com.braberio.watermelon.core.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.StringUtils;

public class SearchEditText extends AppCompatEditText {
    public interface TextChangeListener {
        void onSearchTextChanged(String text);
    }

    /**
     * Starts empty, so typing "ab" and deleting it again within one second reports nothing.
     */
    private String lastText = "";
    private TextChangeListener listener;
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Without a listener, lastText is not updated, so a listener set later is compared
            // against the last reported text.
            if (listener!=null&&!StringUtils.equals(lastText, getText().toString())) {
                lastText = getText().toString();
                listener.onSearchTextChanged(lastText);
            }
        }
    };

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dropped on detach so a pending check does not run for a view that is no longer shown.
        removeCallbacks(searchRunnable);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        removeCallbacks(searchRunnable);
        postDelayed(searchRunnable, 1000);
    }

    public void setOnTextChangedListener(TextChangeListener l) {
        listener=l;
    }


    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
