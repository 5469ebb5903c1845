/*
 * Declares the single entry point that fills a DeleteUserActivity's injected members.
 */
package com.braberio.watermelon.main.ui.setting;

public interface DeleteUserActivityComponent {
  void inject(DeleteUserActivity activity);
}
