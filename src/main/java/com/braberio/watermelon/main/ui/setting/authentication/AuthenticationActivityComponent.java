/*
 * Declares the single entry point that fills an AuthenticationActivity's injected members.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

public interface AuthenticationActivityComponent {
  void inject(AuthenticationActivity activity);
}
