package com.bravodex.android;

import com.alibaba.android.arouter.launcher.ARouter;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application: Hilt_LePlayApp builds the app component, BaseApplication sets up the common
 * services, and the router is started here.
 */
@HiltAndroidApp
public class LePlayApp extends Hilt_LePlayApp {

  /** This build's channel (flavor "at": its WeChat entry, logo and splash image). */
  private static final String CHANNEL = "at";

  @Override
  public String getChannel() {
    return CHANNEL;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ARouter.init(this);
  }
}
