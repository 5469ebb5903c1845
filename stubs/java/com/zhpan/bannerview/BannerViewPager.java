// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves: a FrameLayout whose
// first child is a ViewPager2 showing the adapter's pages, turning to the next page every interval
// while auto-play is on (looping back to the first page).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private long interval = 3000;
    private int scrollDuration = 500, indicatorStyle, indicatorSlideMode, indicatorVisibility, indicatorGravity, indicatorHeight, indicatorGap;
    private int[] indicatorColors, indicatorWidths, indicatorMargins;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < count || canLoop) viewPager.setCurrentItem(next % count, next < count);
            }
            scheduleTurn();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) { this.adapter = adapter; return this; }
    public BaseBannerAdapter<T> getAdapter() { return adapter; }
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
    public BannerViewPager<T> setCanLoop(boolean canLoop) { this.canLoop = canLoop; return this; }
    public BannerViewPager<T> setInterval(int interval) { this.interval = interval; return this; }
    public BannerViewPager<T> setPageMargin(int margin) { viewPager.setPageTransformer(new androidx.viewpager2.widget.MarginPageTransformer(margin)); return this; }
    public BannerViewPager<T> setRoundCorner(int radius) { setClipToOutline(radius > 0); return this; }
    public BannerViewPager<T> setScrollDuration(int duration) { this.scrollDuration = duration; return this; }
    public int getScrollDuration() { return scrollDuration; }
    // The indicator's settings are kept; this stand-in draws no indicator.
    public BannerViewPager<T> setIndicatorStyle(int style) { indicatorStyle = style; return this; }
    public BannerViewPager<T> setIndicatorSlideMode(int mode) { indicatorSlideMode = mode; return this; }
    public BannerViewPager<T> setIndicatorVisibility(int visibility) { indicatorVisibility = visibility; return this; }
    public BannerViewPager<T> setIndicatorGravity(int gravity) { indicatorGravity = gravity; return this; }
    public BannerViewPager<T> setIndicatorHeight(int height) { indicatorHeight = height; return this; }
    public BannerViewPager<T> setIndicatorSliderGap(int gap) { indicatorGap = gap; return this; }
    public BannerViewPager<T> setIndicatorSliderColor(int normal, int checked) { indicatorColors = new int[] {normal, checked}; return this; }
    public BannerViewPager<T> setIndicatorSliderWidth(int normal, int checked) { indicatorWidths = new int[] {normal, checked}; return this; }
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) { indicatorMargins = new int[] {left, top, right, bottom}; return this; }
    public int getCurrentItem() { return viewPager.getCurrentItem(); }

    public void create() {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        viewPager.setAdapter(adapter);
        scheduleTurn();
    }

    public void create(List<? extends T> data) {
        create();
        refreshData(data);
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
        scheduleTurn();
    }

    private void scheduleTurn() {
        removeCallbacks(turnPage);
        if (autoPlay && isAttachedToWindow()) postDelayed(turnPage, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
