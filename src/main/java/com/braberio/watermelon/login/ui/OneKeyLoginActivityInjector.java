/*
 * Hilt_OneKeyLoginActivity casts the activity component to this type to inject
 * OneKeyLoginActivity.
 */
package com.braberio.watermelon.login.ui;

/**
 * Declares the single injection entry point used for OneKeyLoginActivity.
 */
public interface OneKeyLoginActivityInjector {

  void injectOneKeyLoginActivity(OneKeyLoginActivity oneKeyLoginActivity);
}
