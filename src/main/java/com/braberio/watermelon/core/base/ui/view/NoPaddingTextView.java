/*
 * Text view that trims the blank band above its glyphs by giving itself negative padding. The
 * padding is derived from font metrics at its textSize attribute, which defaults to 12dp.
 */
package com.braberio.watermelon.core.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ids.StyleableIds;

public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.NoPaddingTextView, 0, 0);
        // The whole-pixel size is used only to measure metrics with a fresh Paint; the view's own
        // size is set below from the float dimension.
        int textSize = mTypedArray.getDimensionPixelSize(StyleableIds.NoPaddingTextView_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        //计算文字高度
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();//文字
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimension(StyleableIds.NoPaddingTextView_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics())));
        // Example: a top of -40 and an ascent of -36 differ by -4, so top here is 2, the top
        // padding is -(2+4) = -6 and the bottom padding is -4.
        int top = (int) Math.ceil(Math.abs((fontMetricsInt.top - fontMetricsInt.ascent) / 2D));
        setPadding(0, -(top + Math.abs(fontMetricsInt.top - fontMetricsInt.ascent)), 0, (fontMetricsInt.top - fontMetricsInt.ascent));
        // Recycled only after both reads, since the TypedArray must not be used once recycled.
        mTypedArray.recycle();
    }

}
