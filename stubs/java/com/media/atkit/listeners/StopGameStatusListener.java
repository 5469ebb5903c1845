// Stand-in for the streaming SDK's stop-status listener (not in any registry).
package com.media.atkit.listeners;

import com.media.atkit.enums.StopGameStatus;

public interface StopGameStatusListener {
    void onStopGameStatusChange(StopGameStatus stopGameStatus);
}
