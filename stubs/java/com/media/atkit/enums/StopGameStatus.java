// Stand-in for the streaming SDK's stop-status enum (not in any registry).
package com.media.atkit.enums;

public enum StopGameStatus {
    StopGameNone, StopGameIng, StopGameEnding
}
