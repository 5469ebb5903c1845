// Stand-in for the streaming SDK's manager listener interface (not in any registry): the callbacks PriviLioManager
// makes, each a no-op unless the player view overrides it.
package com.media.atkit.listeners;

import com.media.atkit.beans.ResolutionChanged;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.sdk.CursorData;

import org.json.JSONArray;

public interface AnTongManagerListener {
    default void play(String playToken) {}

    default void onQueueInfo(int avgTime, int ranking, int waitingPeople, int waitingTotalNum) {}

    default void onPlayErrorStop(int code, String msg) {}

    default void onPlayError(int code, String msg) {}

    default void onResolutionChanged(ResolutionChanged resolutionChanged) {}

    default void onVideoDelayInfo(VideoDelayInfo videoDelayInfo) {}

    default void onCursorInfo(CursorData cursorData) {}

    default void onCursorPos(int x, int y) {}

    default void onConnecting() {}

    default void onConnected() {}

    default void pinCodeResult(int code, String playToken, String pinCode, int validityRemaining) {}

    default void powerQuery(int code, JSONArray players) {}

    default void powerChange(int code) {}

    default void gameReady() {}

    default void gameStartClose() {}

    default void onEventNotification(int code, String data) {}

    default void playBack(String extra) {}

    default void onTimeoutWarning() {}
}
