// Stand-in for androidx.legacy:legacy-support-core-ui's Space (not in the local repository): a view that takes
// room and draws nothing, as the framework's (final) android.widget.Space does.
package androidx.legacy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Space extends View {
    public Space(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getVisibility() == VISIBLE) setVisibility(INVISIBLE);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size(getSuggestedMinimumWidth(), widthMeasureSpec),
                size(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private static int size(int size, int spec) {
        int mode = MeasureSpec.getMode(spec), given = MeasureSpec.getSize(spec);
        return mode == MeasureSpec.EXACTLY ? given : mode == MeasureSpec.AT_MOST ? Math.min(size, given) : size;
    }
}
