/*
 * Hilt_KeyboardSelectActivity casts its generated component to this type to inject the activity.
 */
package com.braberio.watermelon.control.ui.activity;

public interface KeyboardSelectActivityInjector {
  void injectKeyboardSelectActivity(KeyboardSelectActivity keyboardSelectActivity);
}
