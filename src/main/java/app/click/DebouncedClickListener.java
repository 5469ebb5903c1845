/*
 * Wraps a click listener and drops repeat clicks on the same view within 1500 ms. It stores the
 * time of the last accepted click as the view's tag, keyed by the view's own id, which must be a
 * resource id for setTag to accept it.
 */
package app.click;

import android.view.View;

import com.netease.nis.basesdk.Logger;

import tracking.ViewClickTracker;

public class DebouncedClickListener implements View.OnClickListener {
    private final View.OnClickListener delegate;
    /**
     * When set to false, rapid clicks still reach the delegate but do not refresh the stored time.
     */
    private boolean dropRapidClicks = true;

    public void setDropRapidClicks(boolean drop) {
        this.dropRapidClicks = drop;
    }

    public DebouncedClickListener(View.OnClickListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        long now = System.currentTimeMillis();

        long lastTs = 0;
        if (v.getTag(v.getId()) != null) {
            lastTs = (long) v.getTag(v.getId());
        }
        if (lastTs != 0 && now - lastTs <= 1500) {
            if (dropRapidClicks) {
                Logger.d("本次点击丢弃");
            } else if (delegate != null) {
                delegate.onClick(v);
            }
        } else {
            if (delegate != null) {
                delegate.onClick(v);
            }
            // The stored time only changes on an accepted click: clicks at T, T+1000 and T+1600
            // pass the first, drop the second, and pass the third, because 1600 > 1500.
            v.setTag(v.getId(), now);
        }
    }
}
