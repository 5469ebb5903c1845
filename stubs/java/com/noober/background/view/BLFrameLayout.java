// Stand-in for BackgroundLibrary's BLFrameLayout (com.noober.background.view): the library only adds
// background drawables built from bl_* layout attributes, which the layouts here do not use, so this
// is the plain FrameLayout it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLFrameLayout extends android.widget.FrameLayout {
    public BLFrameLayout(Context context) {
        super(context);
    }

    public BLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
