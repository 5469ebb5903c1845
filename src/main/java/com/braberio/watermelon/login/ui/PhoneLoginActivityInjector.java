/*
 * Hilt_PhoneLoginActivity casts the activity component to this type to inject PhoneLoginActivity.
 */
package com.braberio.watermelon.login.ui;

/**
 * Declares the single injection entry point used for PhoneLoginActivity.
 */
public interface PhoneLoginActivityInjector {

  void injectPhoneLoginActivity(PhoneLoginActivity phoneLoginActivity);
}
