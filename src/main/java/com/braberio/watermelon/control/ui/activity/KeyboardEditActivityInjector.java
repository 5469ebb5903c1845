/*
 * Hilt_KeyboardEditActivity casts its generated component to this type to inject the activity.
 */
package com.braberio.watermelon.control.ui.activity;

public interface KeyboardEditActivityInjector {
  void injectKeyboardEditActivity(KeyboardEditActivity keyboardEditActivity);
}
