/*
 * Declares the injection entry point that Hilt_MainActivity.inject calls.
 */
package com.braberio.watermelon.main;

public interface MainActivityInjector {
   void injectMainActivity(MainActivity activity);
}
