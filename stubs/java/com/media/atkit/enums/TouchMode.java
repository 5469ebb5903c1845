// Stand-in for the streaming SDK's touch-mode enum (not in any registry).
package com.media.atkit.enums;

public enum TouchMode {
    TOUCH_MODE_MOUSE, TOUCH_MODE_SCREEN, TOUCH_MODE_SCREEN_SLIDE
}
