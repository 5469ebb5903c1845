package app.auth;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 自定义Typeface Span
 * 用于应用自定义字体到文本
 */
public class TypefaceSpan extends MetricAffectingSpan {

    // 要应用的字体
    private final Typeface typeface;

    /**
     * 构造函数
     * @param typeface 字体对象
     */
    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * 应用字体到Paint对象
     * @param paint 文本画笔
     */
    private void applyTypeface(Paint paint) {
        paint.setTypeface(typeface);
    }

    /**
     * 更新绘制状态
     * @param paint 文本画笔
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
    }

    /**
     * 更新测量状态
     * @param paint 文本画笔
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        // The typeface is applied on measure as well as on draw, so line widths are computed with
        // the same typeface that is drawn.
        applyTypeface(paint);
    }
}
