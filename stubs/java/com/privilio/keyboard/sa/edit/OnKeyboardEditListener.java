// Stand-in for the virtual-controller SDK's key-editor listener (not in any registry).
package com.privilio.keyboard.sa.edit;

public interface OnKeyboardEditListener {
    void onSaved(String config, int type);
}
