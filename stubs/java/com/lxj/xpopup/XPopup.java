// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the Builder that gives a popup its settings and
// shows it.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }
        public Builder dismissOnTouchOutside(Boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }
        public Builder hasShadowBg(Boolean value) { popupInfo.hasShadowBg = value; return this; }
        public Builder isViewMode(boolean value) { popupInfo.isViewMode = value; return this; }
        public Builder enableDrag(boolean value) { popupInfo.enableDrag = value; return this; }
        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }
        public Builder popupAnimation(PopupAnimation value) { popupInfo.popupAnimation = value; return this; }
        /** The stand-in takes the animation kind (it does not animate). */
        public Builder customAnimator(PopupAnimation value) { popupInfo.popupAnimation = value; return this; }
        public Builder popupPosition(PopupPosition value) { popupInfo.popupPosition = value; return this; }
        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }
        public Builder atView(View view) { popupInfo.atView = view; return this; }
        public Builder isRequestFocus(boolean value) { popupInfo.isRequestFocus = value; return this; }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener,
                                                int bindLayoutId, int bindItemLayoutId) {
            AttachListPopupView view = new AttachListPopupView(context, bindLayoutId, bindItemLayoutId)
                    .setStringData(data, iconIds).setOnSelectListener(selectListener);
            view.popupInfo = popupInfo;
            return view;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView view = new LoadingPopupView(context, 0);
            view.setTitle(title);
            view.popupInfo = popupInfo;
            return view;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }
    }
}
