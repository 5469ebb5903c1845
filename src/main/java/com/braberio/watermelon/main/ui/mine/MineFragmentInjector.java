package com.braberio.watermelon.main.ui.mine;

// Injects the members of a MineFragment.
public interface MineFragmentInjector {
    void injectMineFragment(MineFragment fragment);
}
