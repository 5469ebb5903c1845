/*
 * The activity component is cast to this type in Hilt_MessageCenterActivity.injectMembers.
 */
package com.braberio.watermelon.main.ui.activity.message;

/**
 * 为 MessageCenterActivity 注入依赖。
 */
public interface MessageCenterInjector {
    void injectMessageCenterActivity(MessageCenterActivity activity);
}
