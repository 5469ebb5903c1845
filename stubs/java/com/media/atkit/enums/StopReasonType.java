// Stand-in for the streaming SDK's stop-reason enum (not in any registry): a "stop" scene's reason, by name.
package com.media.atkit.enums;

public enum StopReasonType {
    HEARTBEAT, GAME_ERROR, CONNECT_FAIL, DATA_FORMAT_ERROR, TIME_LIMIT, INSTANCE_ERROR, WAIT_END, TOKEN_INVALID,
    PEER_REJECT, FIRST_FRAME_TIMEOUT, API_ERROR, NO_OPERATION, INSUFFICIENT_BALANCE, CONNECT_TIMEOUT,
    SIGNAL_CONNECT_FAIL, UNKNOWN;

    /** Never null: a reason with no type (e.g. "normal") is UNKNOWN. */
    public static StopReasonType fromString(String reason) {
        for (StopReasonType type : values()) {
            if (type.name().equalsIgnoreCase(reason)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
