package com.braberio.watermelon.main.ui.home;

// Injects the members of a CategoryGameFragment.
public interface CategoryGameFragmentInjector {
    void injectCategoryGameFragment(CategoryGameFragment fragment);
}
