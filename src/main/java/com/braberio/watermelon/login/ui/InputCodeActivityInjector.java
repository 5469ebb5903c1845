/*
 * Hilt_InputCodeActivity casts the activity component to this type to inject InputCodeActivity.
 */
package com.braberio.watermelon.login.ui;

/**
 * Declares the single injection entry point used for InputCodeActivity.
 */
public interface InputCodeActivityInjector {

  void injectInputCodeActivity(InputCodeActivity inputCodeActivity);
}
