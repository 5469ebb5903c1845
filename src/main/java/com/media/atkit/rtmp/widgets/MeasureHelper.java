/*
 * Computes the size a video view should take from the parent's measure specs, the video's pixel
 * size, its sample aspect ratio, its rotation and a numeric scaling mode. Callers set those values
 * through the setters, call doMeasure with the specs received in onMeasure, and then read
 * getMeasuredWidth and getMeasuredHeight, so the setters must run before doMeasure for a measure
 * to reflect them. The view is held only through a weak reference, so the helper does not keep it
 * alive.
 */
package com.media.atkit.rtmp.widgets;

import android.view.View;
import android.view.View.MeasureSpec;

import java.lang.ref.WeakReference;

public final class MeasureHelper {
    /**
     * Returns null from getView once the view has been garbage collected.
     */
    private WeakReference<View> view;
    private int measuredWidth;
    private int measuredHeight;

    private int videoWidth;
    private int videoHeight;
    /**
     * Sample aspect ratio numerator and denominator; they only change the result when both are
     * positive.
     */
    private int videoSarNum;
    private int videoSarDen;

    /**
     * Scaling mode: 0, 4 and 5 fit inside the bounds, 1 fills them, 3 passes the specs through,
     * and any other value fits without growing past the video's own size.
     */
    private int aspectRatio = 0;
    private int videoRotation;

    public MeasureHelper(View view) {
        this.view = new WeakReference<View>(view);
    }

    public View getView() {
        if (view == null)
            return null;

        return view.get();
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 90 or 270 degrees the specs are swapped, so the video's own width is fitted against
        // the parent's height.
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // Fallbacks used while the video size is still zero: the spec size, or the zero video size
        // under UNSPECIFIED.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectRatio == 3) {
            // match parent: keep the given specs as they are
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        } else if (videoWidth > 0 && videoHeight > 0) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                // Both dimensions only have an upper bound here, so the choice depends on
                // comparing the video's shape with the shape of the available box.
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                float displayAspectRatio;
                switch (aspectRatio) {
                    case 4: // 16:9
                        displayAspectRatio = (videoRotation == 90 || videoRotation == 270)
                                ? (9f / 16f)
                                : (16f / 9f);
                        break;
                    case 5: // 4:3
                        displayAspectRatio = (videoRotation == 90 || videoRotation == 270)
                                ? (3f / 4f)
                                : (4f / 3f);
                        break;
                    default:
                        displayAspectRatio = (float) this.videoWidth / (float) this.videoHeight;
                        if (this.videoSarNum > 0 && this.videoSarDen > 0)
                            displayAspectRatio = displayAspectRatio * this.videoSarNum / this.videoSarDen;
                        break;
                }
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;

                switch (aspectRatio) {
                    case 0: // fall through
                    case 4: // fall through
                    case 5:
                        // Example: a 1920x1080 video in a 1080x1920 box gives 1.778 > 0.5625, so
                        // width = 1080 and height = 1080 / 1.778 = 607.
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    case 1:
                        // Mode 1 fixes the other side, so the result covers the box; the same
                        // 1920x1080 video in 1080x1920 becomes 3413x1920.
                        if (shouldBeWider) {
                            // not high enough, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        } else {
                            // not wide enough, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    default:
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = Math.min(this.videoWidth, widthSpecSize);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = Math.min(this.videoHeight, heightSpecSize);
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize;
                height = heightSpecSize;

                // for compatibility, we adjust size based on aspect ratio
                if (this.videoWidth * height < width * this.videoHeight) {
                    width = height * this.videoWidth / this.videoHeight;
                } else if (this.videoWidth * height > width * this.videoHeight) {
                    height = width * this.videoHeight / this.videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                height = width * this.videoHeight / this.videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = height * this.videoWidth / this.videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = this.videoWidth;
                height = this.videoHeight;
                // The height check runs first, and the width check can shrink both again
                // afterwards, so the result stays within both bounds.
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = height * this.videoWidth / this.videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * this.videoHeight / this.videoWidth;
                }
            }

            // In modes that may not exceed the max size of the video, scale down keeping the aspect ratio
            int maxWidth = this.videoWidth;
            int maxHeight = this.videoHeight;

            // Only modes outside 0, 1, 4 and 5 are capped at the video's own size; mode 3 never
            // reaches this block.
            if (aspectRatio != 0 && aspectRatio != 1 && aspectRatio != 4 && aspectRatio != 5
                    && (width > maxWidth || height > maxHeight)){
                // Using the smaller of the two ratios keeps the shape: 1080x607 for a 640x360
                // video scales by 0.5926 to 640x359.
                float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
                width = (int) (width * scale);
                height = (int) (height * scale);
            }
        }

        // Stored for the getters; the values are not swapped back after a 90 or 270 degree
        // rotation.
        measuredWidth = width;
        measuredHeight = height;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getVideoRotationDegree() {
        return this.videoRotation;
    }

    public void setVideoRotation(int degree) {
        this.videoRotation = degree;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public int getMeasuredHeight() {
        return this.measuredHeight;
    }
}
