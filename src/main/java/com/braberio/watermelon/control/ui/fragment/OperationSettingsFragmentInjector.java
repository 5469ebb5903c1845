package com.braberio.watermelon.control.ui.fragment;

/**
 * The generated component is cast to this type inside inject().
 */
public interface OperationSettingsFragmentInjector {
  void injectFragment(OperationSettingsFragment fragment);
}
