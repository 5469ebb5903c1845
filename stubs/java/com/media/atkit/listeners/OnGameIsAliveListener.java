// Stand-in for the streaming SDK's running-game query listener (not in any registry).
package com.media.atkit.listeners;

import com.media.atkit.beans.ChannelInfo;

public interface OnGameIsAliveListener {
    void success(ChannelInfo channelInfo);

    void fail(String errorMessage);
}
