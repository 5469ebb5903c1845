/*
 * A feature switch with no inputs and no state.
 */
package com.braberio.watermelon.main.ui.game;

/**
 * 始终返回 true。
 */
public final class GameCategoryDetailFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
