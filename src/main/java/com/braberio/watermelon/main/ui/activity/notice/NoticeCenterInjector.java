/*
 * Hilt_NoticeCenterActivity.injectMembers casts the activity component to this type and calls it
 * once.
 */
package com.braberio.watermelon.main.ui.activity.notice;

/**
 * 为 NoticeCenterActivity 注入依赖。
 */
public interface NoticeCenterInjector {
    void injectNoticeCenterActivity(NoticeCenterActivity activity);
}
