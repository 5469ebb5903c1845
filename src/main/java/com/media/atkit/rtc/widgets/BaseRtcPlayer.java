/*
 * Places a video render view inside an AbsIjkVideoView and swaps it according to a numeric view
 * type. initVideoView reads the type from PriviLioManager and passes it to setRender, which for
 * type 1 builds and attaches an RtcSurfaceViewRenderer and for type 0 detaches the current view;
 * stopPlay applies the stored type again. Attaching first removes the previous view and releases
 * its EGL surface. The methods that touch the video view return early when none was set, which
 * includes a construction with a null context.
 */
package com.media.atkit.rtc.widgets;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.PriviLioManager;
import com.media.atkit.enums.ScreenOrientation;
import com.media.atkit.listeners.AnTongVideoPlayerListener;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.atkit.utils.CcallJava;
import com.media.atkit.utils.LogUtils;
import com.media.sdk.webrtc.SurfaceViewRenderer;
import com.media.sdk.webrtc.VideoSink;

import java.util.ArrayList;
import java.util.List;

public class BaseRtcPlayer implements CcallJava.OnFrameDelayListener {

  private static final String TAG = "BaseRtcPlayer";
  protected   IRenderView mRenderView;
  protected AbsIjkVideoView ijkVideoView;
  protected Context mContext;
  protected VideoSink viewRender;
  protected Context mAppContext;
  private AnTongVideoPlayerListener videoPlayerListener;

  public static final int APK_TYPE_POOL_BINTANG = 1;
  public static final int APK_TYPE_POOL_NON_BINTANG = 2;
  public static final int APK_TYPE_NON_POOL = 3;


  /**
   * 记录render type
   */
  private List<Integer> renderTypeHistory = new ArrayList<>();
  /**
   * Nothing in this class changes the index, so reads always take the first history entry.
   */
  private int renderTypeIndex = 0;

  private int videoViewType = 0;

  /**
   * With a null context the constructor returns before storing videoView, so ijkVideoView stays
   * null and later calls do nothing.
   */
  public BaseRtcPlayer(Context context,AbsIjkVideoView videoView) {
    if (context == null) {
      Log.e(TAG, "rtcPlayer init fail, context is null");
      return;
    }

    ijkVideoView = videoView;
  }

  /**
   * 初始化播放器
   */
  public void initVideoView(Context context) {
    if (ijkVideoView == null) {
      return;
    }
    // This must be set before setRender runs, because the surface renderer is built with the
    // application context.
    mAppContext = context.getApplicationContext();
    videoViewType = PriviLioManager.getInstance().getVideoViewType();
    applyVideoViewType();

  }

  public void setHmcpVideoPlayerListener(AnTongVideoPlayerListener videoPlayerListener) {
    this.videoPlayerListener = videoPlayerListener;
  }

  /**
   * 申请videoViewType，并清除历史队列
   */
  private void applyVideoViewType() {
    renderTypeHistory.clear();

    // The history is rebuilt with just the current type, e.g. type 1 gives [1], and index 0 yields
    // 1 again.
    renderTypeHistory.add(videoViewType);
    int renderType = renderTypeHistory.get(renderTypeIndex);
    videoViewType = renderType;
    setRender(renderType);
  }

  /* 释放播放器，需要停播时可设置为true */
  public void release(boolean stopPlay) {
    
  }

  public IRenderViewBase getRenderView() {
    return mRenderView;
  }

  public void setmRenderView(IRenderView mRenderView) {
    this.mRenderView = mRenderView;
  }

  private void attachRenderView(IRenderView renderView) {
    if (ijkVideoView == null) {
      return;
    }
    // The old view is cleared from mRenderView and its EGL surface released before it is taken out
    // of the container.
    if (mRenderView != null) {
      SurfaceView destroyView = mRenderView.getView();
      mRenderView = null;
      unbindEGLSurface();
      ijkVideoView.removeView(destroyView);
    }

    if (renderView == null) {
      return;
    }
    mRenderView = renderView;

    final View renderUIView = renderView.getView();
    // The listener removes itself on its first call, so the sizes are logged once, after the
    // view's first layout.
    renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            renderUIView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int measuredWidth = renderUIView.getMeasuredWidth();
            int measuredHeight = renderUIView.getMeasuredHeight();

            int width = renderUIView.getWidth();
            int height = renderUIView.getHeight();
            String viewType = mRenderView instanceof RtcSurfaceViewRenderer ? "Surface "
                : "Texture ";
            String msg = viewType + "RenderView size: " + "measuredWidth=" + measuredWidth
                + ", "
                + "measuredHeight=" + measuredHeight + ", "
                + "width=" + width + ", "
                + "height=" + height;
            Log.d(TAG, msg);
          }
        });

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    renderUIView.setLayoutParams(layoutParams);
    // Index 0 puts the render view beneath any other children of the video view, and setRenderView
    // then hands it to the video view.
    ijkVideoView.addView(renderUIView, 0);
    ijkVideoView.setRenderView(renderView);
  }

  public void setRender(int videoRenderType) {
    if (ijkVideoView == null) {
      return;
    }

    // Values other than 0 and 1 leave the current view unchanged.
    switch (videoRenderType) {
      case 1:
        RtcSurfaceViewRenderer svRender = new RtcSurfaceViewRenderer(mAppContext);
        svRender.onFirstFrameRendered();
        attachRenderView(svRender);
        viewRender = svRender;
        break;
      case 0:
        attachRenderView(null);
        break;
    }
  }

  // 代理 ijkVideoView start
  public ScreenOrientation getScreenOrientation() {
    if (ijkVideoView == null) {
      // Without a video view, landscape is reported.
      return ScreenOrientation.LANDSCAPE;
    }

    return ijkVideoView.getScreenOrientation();
  }

  /**
   * 通知第一帧画面到达
   */
  @Override
  public void onFirstFrameArrival() {
    videoPlayerListener.onFirstFrameArrival();
    LogUtils.d("onFirstFrameArrival");
  }

  public void unbindEGLSurface() {
    // Only a SurfaceViewRenderer is released; viewRender still holds the reference afterwards.
    if (viewRender instanceof SurfaceViewRenderer) {
      ((SurfaceViewRenderer) viewRender).release();
      Log.d(TAG, "unbindEGLSurface->" + "SurfaceViewRenderer->releaseEglSurface success");
    }
  }

  public void stopPlay() {
    if (ijkVideoView == null) {
      return;
    }
    // The stored videoViewType is reapplied rather than read again from PriviLioManager, so for
    // type 1 a fresh renderer replaces the current one.
    applyVideoViewType();
    release(true);
  }
  public void sendSceneChangedMessage(String sceneType, String sceneInfoJson) {

  }

  @Override
  public void onFrameDelay(int dt, int quality, int nqp, float fps) {

  }

  @Override
  public void notifyStasticInfo(int deleyTime, long lastTime, String codecVer) {

  }

  @Override
  public void reportFrameDelayInfo(String detailsInfo) {

  }
}
