package com.braberio.watermelon.control.ui.fragment;

// Injects the members of a SaveKeyboardConfigFragment.
public interface SaveKeyboardConfigFragmentInjector {
    void injectSaveKeyboardConfigFragment(SaveKeyboardConfigFragment fragment);
}
