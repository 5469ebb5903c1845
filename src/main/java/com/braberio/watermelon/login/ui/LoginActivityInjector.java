/*
 * Hilt_LoginActivity casts the activity component to this type to inject LoginActivity.
 */
package com.braberio.watermelon.login.ui;

/**
 * Declares the single injection entry point used for LoginActivity.
 */
public interface LoginActivityInjector {

  void injectLoginActivity(LoginActivity loginActivity);
}
