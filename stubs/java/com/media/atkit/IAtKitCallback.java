// Stand-in for the streaming SDK core's AtKit callback interface (not in any registry).
package com.media.atkit;

import com.media.sdk.CursorData;

public interface IAtKitCallback {
    void onSceneChange(String id, String extra);

    void onCursorPos(int x, int y);

    void onCursorData(CursorData cursorData);

    void onCustomData(String name, byte[] data);
}
