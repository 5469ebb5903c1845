/*
 * Declares the single entry point that fills a SystemSettingActivity's injected members.
 */
package com.braberio.watermelon.main.ui.setting;

public interface SystemSettingActivityComponent {
  void inject(SystemSettingActivity activity);
}
