/*
 * Declares the single entry point that fills an AuthenticationPhoneActivity's injected members.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

public interface AuthenticationPhoneActivityComponent {
  void inject(AuthenticationPhoneActivity activity);
}
