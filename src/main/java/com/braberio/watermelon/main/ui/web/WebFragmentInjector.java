/*
 * Contract Hilt_WebFragment casts its component to when injecting a WebFragment instance.
 */
package com.braberio.watermelon.main.ui.web;

public interface WebFragmentInjector {

  void inject(WebFragment _fragmentProxy);
}
