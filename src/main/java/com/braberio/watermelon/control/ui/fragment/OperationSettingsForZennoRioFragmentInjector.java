package com.braberio.watermelon.control.ui.fragment;

/**
 * The generated component is cast to this type inside inject().
 */
public interface OperationSettingsForZennoRioFragmentInjector {
  void injectFragment(OperationSettingsForZennoRioFragment fragment);
}
