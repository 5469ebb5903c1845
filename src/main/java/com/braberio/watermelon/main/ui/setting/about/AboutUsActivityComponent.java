/*
 * Declares the single entry point that fills an AboutUsActivity's injected members.
 */
package com.braberio.watermelon.main.ui.setting.about;

public interface AboutUsActivityComponent {
  void inject(AboutUsActivity activity);
}
