/*
 * Hilt_BindPhoneActivity casts the activity component to this type to inject BindPhoneActivity.
 */
package com.braberio.watermelon.login.ui;

/**
 * Declares the single injection entry point used for BindPhoneActivity.
 */
public interface BindPhoneActivityInjector {

  void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);
}
