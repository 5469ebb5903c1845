package com.braberio.watermelon.main.ui.home;

// Injects the members of a HomeGameFragment.
public interface HomeGameFragmentInjector {
    void injectHomeGameFragment(HomeGameFragment fragment);
}
