/*
 * Reports whether a third feature switch is on, always returning true.
 */
package com.braberio.watermelon.main.ui.mine.viewmodel;

public final class MineViewModelToggleC {

    public static boolean isEnabled() {
        return true;
    }
}
