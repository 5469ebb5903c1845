// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup whose content sits at the bottom, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() { return Gravity.BOTTOM; }

    @Override
    protected int getPopupWidth() { return getResources().getDisplayMetrics().widthPixels; }
}
