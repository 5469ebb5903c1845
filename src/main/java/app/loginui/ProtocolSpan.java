/*
 * Clickable text span that opens ProtocolDetailActivity with its url and title, first reporting
 * the click to the listener as type 1 with its clickCode. It uses the same 1500 ms debounce as
 * DebouncedClickListener, with the time stored on the widget under its id. All spans in one
 * TextView therefore share one window.
 */
package app.loginui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.ui.ProtocolDetailActivity;

public class ProtocolSpan extends ClickableSpan {
    private final String url;
    private final String title;
    private final ClickEventListener listener;
    private final int clickCode;

    public ProtocolSpan(ClickEventListener listener, String url, String title, int clickCode) {
        this.listener = listener;
        this.url = url;
        this.title = title;
        this.clickCode = clickCode;
    }

    @Override
    public void onClick(View widget) {

        long now = System.currentTimeMillis();

        long lastTs = 0;
        if (widget.getTag(widget.getId()) != null) {
            lastTs = (long) widget.getTag(widget.getId());
        }

        if (lastTs != 0 && now - lastTs <= 1500L) {
            Logger.d("本次点击丢弃");
        } else {
            if (listener != null) {
                listener.onClick(1, clickCode);
            }

            Context context = widget.getContext();
            Intent intent = new Intent(context, ProtocolDetailActivity.class);
            // NEW_TASK allows the start to work when the widget's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivity(intent);
            // The time is stored only after the activity is started, so a click that is dropped
            // does not extend the window.
            widget.setTag(widget.getId(), now);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's default link color and underline are not
        // applied. Only the underline and shadow are turned off, and the text keeps its own color.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
