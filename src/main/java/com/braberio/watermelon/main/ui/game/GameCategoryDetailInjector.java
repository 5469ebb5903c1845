/*
 * Hilt_GameCategoryDetailActivity.injectMembers casts the activity component to this type to
 * inject the activity.
 */
package com.braberio.watermelon.main.ui.game;

/**
 * 为 GameCategoryDetailActivity 注入依赖。
 */
public interface GameCategoryDetailInjector {
    void injectGameCategoryDetailActivity(GameCategoryDetailActivity activity);
}
