package com.braberio.watermelon.main.ui.home;

// Injects the members of a HomeFragment.
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment fragment);
}
