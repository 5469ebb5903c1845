// Stand-in for the streaming SDK's virtual input device enum (not in any registry).
package com.media.atkit.beans;

public enum VirtualOperateType {
    NONE, VIRTUAL_KEYBOARD, VIRTUAL_STICK_XBOX
}
