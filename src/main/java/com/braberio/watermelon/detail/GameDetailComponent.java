package com.braberio.watermelon.detail;

/**
 * 游戏详情页注入组件
 */
public interface GameDetailComponent {

    /**
     * 注入游戏详情Activity
     */
    void inject(GameDetailActivity activity);
}
