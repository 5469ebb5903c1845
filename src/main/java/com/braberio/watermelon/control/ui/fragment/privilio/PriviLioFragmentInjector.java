/*
 * Fills a PriviLioFragment's fields; Hilt_PriviLioFragment casts its component to this.
 */
package com.braberio.watermelon.control.ui.fragment.privilio;

public interface PriviLioFragmentInjector {
  void injectFragment(PriviLioFragment fragment);
}
