/*
 * Surface renderer used as the RTC render view: it sizes itself through a MeasureHelper and maps
 * screen points onto the video as fractions. The landscape mappings use only the view's position
 * and measured size, while the portrait mappings also branch on the rotation set through
 * setVideoRotation. frameCapture grabs one frame as a bitmap.
 */
package com.media.atkit.rtc.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.rtmp.widgets.MeasureHelper;
import com.media.sdk.webrtc.EglRenderer;
import com.media.sdk.webrtc.SurfaceViewRenderer;

public class RtcSurfaceViewRenderer extends SurfaceViewRenderer implements IRenderView {
  private MeasureHelper measureHelper;

  // 旋转角度
  private int videoRotation;

  public RtcSurfaceViewRenderer(Context context) {
    super(context);
    initFields();
  }

  public RtcSurfaceViewRenderer(Context context, AttributeSet attrs) {
    super(context, attrs);
    initFields();
  }

  private void initFields() {
    measureHelper = new MeasureHelper(this);
    videoRotation = 0;
  }

  @Override
  public float getLandscapeX(float screenX, float screenY) {
    Point realVideoSize = new Point();
    realVideoSize.x = getMeasuredWidth();
    realVideoSize.y = getMeasuredHeight();
    float videoLeft = getX();
    getY();
    getBottom();
    getRight();
    int screenWidth = realVideoSize.x;
    // Horizontal fraction across the view, e.g. left 100, width 800 and screenX 500 give (500 -
    // 100) / 800 = 0.5.
    float x = ((screenX - videoLeft) / (float) screenWidth) * 100.0f / 100.0f;
    return x;
  }

  @Override
  public float getLandscapeY(float screenX, float screenY) {
    Point realVideoSize = new Point();
    realVideoSize.x = getMeasuredWidth();
    realVideoSize.y = getMeasuredHeight();
    getX();
    float videoTop = getY();
    getBottom();
    getRight();
    int screenHeight = realVideoSize.y;
    float y = ((screenY - videoTop) / (float) screenHeight) * 100.0f / 100.0f;
    return y;
  }

  @Override
  public SurfaceView getView() {
    return this;
  }

  @Override
  public void setVideoSize(int videoWidth, int videoHeight) {
    // Sizes of zero or below are ignored and request no layout.
    if (videoWidth > 0 && videoHeight > 0) {
      measureHelper.setVideoSize(videoWidth, videoHeight);
      requestLayout();
    }
  }

  @Override
  public void setVideoRotation(int degree) {
    videoRotation = degree;
    measureHelper.setVideoRotation(degree);
  }

  @Override
  public void frameCapture(final FrameCaptureCallback callback) {
    if (callback != null) {
      final Handler handler = new Handler(Looper.getMainLooper());

      EglRenderer.FrameListener listener = new EglRenderer.FrameListener() {
        @Override
        public void onFrame(Bitmap bitmap) {
          callback.onFrameCapture(bitmap);
          // Removal is posted to the main looper instead of being done inside onFrame itself.
          handler.post(() -> removeListener());
        }
        private void removeListener() {
          removeFrameListener(this);
        }
      };
      // A scale of 1.0 asks for the frame at full size.
      addFrameListener(listener, 1.0f);
    }
  }

  @Override
  public void onFirstFrameRendered() {
    super.onFirstFrameRendered();
  }


  @Override
  public boolean enablePandaMode(boolean enable) {
    return false;
  }

  @Override
  public float getPortaitX(float screenX, float screenY) {
    Point realVideoSize = new Point();
    realVideoSize.x = getMeasuredWidth();
    realVideoSize.y = getMeasuredHeight();
    getX();
    float videoTop = getY();
    float videoBottom = getBottom();
    getRight();
    if (videoRotation == 90) {
      // With rotation 90 the result is the vertical fraction over the measured height.
      return (screenY - videoTop) / (float) realVideoSize.y * 100.0f / 100.0f;
    } else {
      float width = realVideoSize.x;
      // Otherwise a square with side equal to the width is centered between top and bottom, e.g.
      // top 0, bottom 1000, width 600 give an offset of 200, so screenY 500 maps to (500 - 200) /
      // 600 = 0.5.
      return (screenY - (videoTop + videoBottom - width) / 2.0f) / width * 100.0f / 100.0f;
    }
  }

  @Override
  public float getPortaitY(float screenX, float screenY) {
    Point realVideoSize = new Point();
    realVideoSize.x = getMeasuredWidth();
    realVideoSize.y = getMeasuredHeight();
    float videoLeft = getX();
    getY();
    getBottom();
    float videoRight = getRight();
    if (videoRotation == 90) {
      // With rotation 90 the horizontal fraction is flipped, so the left edge gives 1 and the
      // right edge 0.
      return 1.0f - ((screenX - videoLeft) / (float) realVideoSize.x * 100.0f / 100.0f);
    } else {
      float height = realVideoSize.y;
      // Otherwise a square with side equal to the height is centered between left and right and
      // measured from its far side, e.g. left 0, right 1000, height 600 give an offset of 200, so
      // screenX 200 maps to 1 and screenX 800 to 0.
      return (height - (screenX - (videoLeft + videoRight - height) / 2.0f)) / height * 100.0f / 100.0f;
    }
  }
}
