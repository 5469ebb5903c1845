// Stand-in for the streaming SDK's player listener interface (not in any registry).
package com.media.atkit.listeners;

public interface AnTongPlayerListener {
    void privilioPlayerStatusCallback(String statusCallback);

    void onPlayerError(int errorCode, String errorMsg);

    default void onPrimaryPointer(boolean isDown, float xPercent, float yPercent) {
    }

    default void onSecondaryPointer(boolean isDown, float xPercent, float yPercent) {
    }

    default void onDirectionKey(int orientation, boolean isDown) {
    }
}
