/*
 * Adapts the RTC player to the IStreamModel interface: init creates and initializes the player,
 * setRender and getRenderView forward to it, and release stops it. init has to run first with a
 * non-null context and view, because the player exists only after that.
 */
package com.media.atkit.rtc.widgets;

import android.content.Context;
import android.util.Log;

import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.PriviLioManager;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.atkit.listeners.IStreamModel;

public class RtcModel implements IStreamModel {
  private final static String TAG = "RtcModel";

  protected String boardType;
  protected String mRoomId;
  protected String mCoTurnUrl;
  protected String mSignalUrl;
  protected String mInstanceIP;
  protected String mSignalV2Url;
  protected Context mAppContext;
  private AbsIjkVideoView videoView;
  private RtcPlayer player;

  @Override
  public void init(Context context, AbsIjkVideoView videoView) {
    // On null input nothing is stored, so videoView and player stay null and release does nothing.
    if (context == null || videoView == null) {
      return;
    }

    this.videoView = videoView;
    mAppContext = context.getApplicationContext();

    player = new RtcPlayer(context, videoView);
    // The player is initialized with the caller's context, which it reduces to the application
    // context itself.
    player.initVideoView(context);
    afterInit();
  }

  private void afterInit() {

  }

  @Override
  public void setRender() {
    // The view type is read again from PriviLioManager on every call, so a changed setting takes
    // effect here.
    player.setRender(PriviLioManager.getInstance().getVideoViewType());
  }

  @Override
  public void onFirstFrameArrival() {

  }

  @Override
  public void startPlay() {
  }

  @Override
  public void stopPlay() {
  }

  @Override
  public void stopPlay(boolean close, boolean updateLabel) {
  }

  @Override
  public void release() {
    if (videoView == null) {
      return;
    }
    player.stopPlay();
  }

  @Override
  public void releaseNotStop() { }

  /**
   * Serves as a guard, so getRenderView returns null instead of calling a player that was never
   * created.
   */
  public boolean isPlayerNull() {
    if (player == null) {
      Log.e(TAG, "rtcPlayer is null");
      return true;
    }
    return false;
  }

  @Override
  public boolean isPlaying() {
    return false;
  }

  @Override
  public IRenderViewBase getRenderView() {
    if (isPlayerNull()) {
      return null;
    }
    return player.getRenderView();
  }

  @Override
  public int getStreamType() {
    return 1;
  }

  @Override
  public void onDestroy() {

  }
}
