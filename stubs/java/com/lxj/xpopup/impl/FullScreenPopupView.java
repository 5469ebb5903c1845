// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup whose content fills the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupWidth() { return getResources().getDisplayMetrics().widthPixels; }

    @Override
    protected int getPopupHeight() { return getResources().getDisplayMetrics().heightPixels; }
}
