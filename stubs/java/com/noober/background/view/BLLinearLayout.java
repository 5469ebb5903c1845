// Stand-in for BackgroundLibrary's BLLinearLayout (com.noober.background.view): the library only adds
// background drawables built from bl_* layout attributes, which the layouts here do not use, so this
// is the plain LinearLayout it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLLinearLayout extends android.widget.LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
