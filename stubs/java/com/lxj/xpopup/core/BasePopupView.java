// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup laid over the activity's window. show() puts
// it on the decor view with its content (getImplLayoutId(), inflated once, then onCreate()), a dimmed
// background when hasShadowBg, and closes it on an outside tap or Back when the settings allow;
// dismiss() takes it off again and tells onDismiss() and the callback.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() { return 0; }
    protected int getMaxWidth() { return 0; }
    protected int getMaxHeight() { return 0; }
    protected int getPopupWidth() { return 0; }
    protected int getPopupHeight() { return 0; }
    protected void onCreate() { }
    protected void beforeShow() { }
    protected void onShow() { }
    protected void onDismiss() { }

    /** Where the content sits inside the window-sized popup. */
    protected int getContentGravity() { return Gravity.CENTER; }

    /** The content when getImplLayoutId() is 0. */
    protected View createImplView() { return new View(getContext()); }

    public View getPopupImplView() { return implView; }
    public View getPopupContentView() { return implView; }

    public boolean isShow() { return showing; }
    public boolean isDismiss() { return !showing; }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void create() {
        int id = getImplLayoutId();
        implView = id != 0 ? LayoutInflater.from(getContext()).inflate(id, this, false) : createImplView();
        int w = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams given = implView.getLayoutParams();
        if (given != null && getPopupWidth() <= 0) w = given.width;
        if (given != null && getPopupHeight() <= 0) h = given.height;
        addView(implView, new LayoutParams(w, h, getContentGravity()));
        implView.setClickable(true);
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
                if (!handled && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
            }
            return true;
        });
        created = true;
        onCreate();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (implView != null) {
            LayoutParams lp = (LayoutParams) implView.getLayoutParams();
            int max = getMaxWidth();
            if (max > 0 && (lp.width < 0 || lp.width > max)) lp.width = Math.min(max, MeasureSpec.getSize(widthMeasureSpec));
            int maxH = getMaxHeight();
            if (maxH > 0 && (lp.height < 0 || lp.height > maxH)) lp.height = Math.min(maxH, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing()) return this;
        if (!created) create();
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        showing = true;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    public void smartDismiss() {
        dismiss();
    }
}
