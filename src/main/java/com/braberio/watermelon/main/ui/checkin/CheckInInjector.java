/*
 * Hilt_CheckInActivity.injectMembers casts the activity component to this type before injecting.
 */
package com.braberio.watermelon.main.ui.checkin;

/**
 * 为 CheckInActivity 注入依赖。
 */
public interface CheckInInjector {
    void injectCheckInActivity(CheckInActivity activity);
}
