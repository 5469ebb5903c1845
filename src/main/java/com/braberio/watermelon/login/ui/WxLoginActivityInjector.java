/*
 * Hilt_WxLoginActivity casts the activity component to this type to inject WxLoginActivity.
 */
package com.braberio.watermelon.login.ui;

/**
 * Declares the single injection entry point used for WxLoginActivity.
 */
public interface WxLoginActivityInjector {

  void injectWxLoginActivity(WxLoginActivity wxLoginActivity);
}
