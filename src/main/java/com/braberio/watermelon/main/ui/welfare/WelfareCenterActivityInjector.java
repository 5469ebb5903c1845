/*
 * Hilt_WelfareCenterActivity casts its component to this to inject WelfareCenterActivity.
 */
package com.braberio.watermelon.main.ui.welfare;

public interface WelfareCenterActivityInjector {

  void inject(WelfareCenterActivity _activityProxy);
}
