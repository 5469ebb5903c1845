/*
 * Hides and shows the mouse pointer over one view by swapping that view's pointer icon, after
 * first running the base class's version of each call.
 */
package com.privilio.gamepad.input.capture;

import android.app.Activity;
import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public class AndroidPointerIconCaptureProvider extends InputCaptureProvider {
    private final Context context;
    private final View targetView;

    public static boolean isCaptureProviderSupported() {
        return true;
    }

    public AndroidPointerIconCaptureProvider(Activity context, View targetView) {
        this.context = context;
        this.targetView = targetView;
    }

    @Override
    public void hideCursor() {
        super.hideCursor();
        // TYPE_NULL is an invisible system icon, so the pointer vanishes only while it is over
        // targetView.
        targetView.setPointerIcon(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_NULL));
    }

    @Override
    public void showCursor() {
        super.showCursor();
        // Passing null drops the custom icon, so the view goes back to its default pointer.
        targetView.setPointerIcon(null);
    }
}
