package com.bravodex.android;

import com.alibaba.android.arouter.launcher.ARouter;

import app.device.CrashReporter;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application: Hilt_LePlayApp builds the app component, BaseApplication sets up the common
 * services, and the crash reporter and the router are started here.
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
    // Crash reports: Java and launch crashes (no native library, no ANR monitor).
    CrashReporter.initNpthWithContext(this, true, true, false, false, 0);
    ARouter.init(this);
  }
}
