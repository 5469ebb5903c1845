/*
 * Makes a text view act as one key of a custom keyboard. The constructor takes the key's integer
 * code from the DLKeyboard styled attribute, or falls back to the first byte of a one-character
 * label. Touches on ordinary keys are consumed here and reported to a DLKeyboardListener as down
 * and up events. A key whose code matches one of eight integer resources, read through
 * DLKeyboardUtil, falls through to normal TextView touch handling. setListener and setCode can
 * replace the listener and the code after construction.
 */
package com.privilio.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.IntegerRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privilio.keyboard.textkeyboard.DLKeyboardListener;
import com.privilio.keyboard.textkeyboard.DLKeyboardUtil;
import com.media.atkit.R;

import java.util.Arrays;
import java.util.List;

public class Keyboard extends AppCompatTextView {

    private static final String TAG = "DLKeyboardView";

    private int keyboardCode;
    private DLKeyboardListener mDLKeyboardListener;

    /**
     * 返回这个key的code，这个code由@integer/XXXXX 或者 "a" 对应的byte码
     */
    public int getCode() {
        return keyboardCode;
    }

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DLKeyboard, defStyleAttr, 0);

        // An attribute value of 0 counts as no code, so 0 cannot be set explicitly. The text
        // fallback then applies only to single-character labels: "a" gives byte 97 in the default
        // charset.
        keyboardCode = typedArray.getInt(R.styleable.DLKeyboard_dl_keyboard_code, 0);

        //没有code的情况
        if (keyboardCode == 0 && getText().toString().length() == 1) {
            //拿text得到code
            keyboardCode = getText().toString().getBytes()[0];
        }

        //释放
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //非特殊按键只在按下和抬起时回调监听器，其余事件直接消费
        if (!isSpecialKey()) {
            // Returning true for every action keeps the rest of the gesture coming to this view.
            // Only DOWN and UP reach the listener.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressed(true);
                    if (mDLKeyboardListener != null) {
                        // onKeyDown receives the view itself, while onKeyUp receives only the
                        // code.
                        mDLKeyboardListener.onKeyDown(this, keyboardCode);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    if (mDLKeyboardListener != null) {
                        mDLKeyboardListener.onKeyUp(keyboardCode);
                    }
                    break;
                default:
                    break;
            }
            return true;
        } else {
            //如果是特殊的按键，就直接传递给父类。
            return super.onTouchEvent(event);
        }
    }

    private boolean isSpecialKey() {
        // The list is rebuilt on every call, so each touch event does eight lookups.
        List<Integer> specialKey = Arrays.asList(
                getInteger(R.integer.key_capital),
                getInteger(R.integer.key_win),
                getInteger(R.integer.key_symbol),
                getInteger(R.integer.key_win_back),
                getInteger(R.integer.key_symbol_return),
                getInteger(R.integer.key_upturning),
                getInteger(R.integer.key_page_up),
                getInteger(R.integer.key_page_down)
        );

        return specialKey.contains(keyboardCode);
    }

    private Integer getInteger(@IntegerRes int resId) {
        return DLKeyboardUtil.getDefault().getInteger(resId);
    }

    public void setListener(DLKeyboardListener listener) {
        this.mDLKeyboardListener = listener;
    }

    //设置key的code
    public void setCode(int keyboardCode) {
        // A new code also changes whether isSpecialKey matches on the next touch.
        this.keyboardCode = keyboardCode;
    }
}
