// Stand-in for BackgroundLibrary's BLEditText (com.noober.background.view): the library only adds
// background drawables built from bl_* layout attributes, which the layouts here do not use, so this
// is the plain AppCompatEditText it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLEditText extends androidx.appcompat.widget.AppCompatEditText {
    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
