/*
 * Hilt_MoreKeysConfigActivity casts its generated component to this type to inject the activity.
 */
package com.braberio.watermelon.control.ui.activity;

public interface MoreKeysConfigActivityInjector {
  void injectMoreKeysConfigActivity(MoreKeysConfigActivity moreKeysConfigActivity);
}
