// Stand-in for the streaming SDK's release-by-user listener (not in any registry).
package com.media.atkit.listeners;

public interface OnSaveGameCallBackListener {
    void success(boolean released);

    void fail(int code, String errorMessage);
}
