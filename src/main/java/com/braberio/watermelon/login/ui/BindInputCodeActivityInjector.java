/*
 * Hilt_BindInputCodeActivity casts the activity component to this type to inject
 * BindInputCodeActivity.
 */
package com.braberio.watermelon.login.ui;

/**
 * Declares the single injection entry point used for BindInputCodeActivity.
 */
public interface BindInputCodeActivityInjector {

  void injectBindInputCodeActivity(BindInputCodeActivity bindInputCodeActivity);
}
