package com.media.sdk;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.RendererCommon;

/**
 * A custom SurfaceViewRenderer that allows for aspect ratio control and scaling type management.
 * Extends org.webrtc.SurfaceViewRenderer to map its own scaling types onto the WebRTC ones.
 */
public class SurfaceViewRenderer extends org.webrtc.SurfaceViewRenderer {

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED,
        SCALE_ASPECT_ORIGINAL,
        SCALE_ASPECT_STRETCH
    }
    public float aspectRatio = 1.0f;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the aspect ratio of the renderer view.
     * A value greater than 0 that differs from the current one triggers a new layout pass.
     */
    public void setAspectRatio(float ratio) {
        // Differences of 0.001 or less count as equal, so near-identical ratios do not force a
        // relayout. Zero, negative and NaN ratios fail the first test and are dropped.
        if (ratio > 0 && Math.abs(this.aspectRatio - ratio) > 0.001f) {
            this.aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setAspectRatio(int width, int height) {
        if (width > 0 && height > 0) {
            // The cast makes this a float division: 1920 by 1080 gives about 1.778, where integer
            // division would give 1.
            setAspectRatio((float) width / height);
        }
    }

    /**
     * Sets the scaling type of the renderer.
     * SCALE_ASPECT_ORIGINAL and SCALE_ASPECT_STRETCH have no WebRTC counterpart and are ignored.
     */
    public void setScalingType(ScalingType scalingType) {
        // A null scaling type throws NullPointerException here, since switching on an enum reads
        // its ordinal.
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                break;
            case SCALE_ASPECT_FILL:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                break;
            case SCALE_ASPECT_BALANCED:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                break;
        }
    }

}
