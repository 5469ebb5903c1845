/*
 * Contract Hilt_WebActivity casts its component to, then calls to inject WebActivity.
 */
package com.braberio.watermelon.main.ui.web;

public interface WebActivityInjector {

  void inject(WebActivity _activityProxy);
}
