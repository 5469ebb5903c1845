// Stand-in for the streaming SDK's gamepad state bean (not in any registry).
package com.media.atkit.beans;

public class OpXinputData {
    private int leftThumb;
    private int rightThumb;
    private int leftTrigger;
    private int rightTrigger;
    private int buttons;

    public int getLeftThumb() { return leftThumb; }

    public int getRightThumb() { return rightThumb; }

    public int getLeftTrigger() { return leftTrigger; }

    public int getRightTrigger() { return rightTrigger; }

    public int getButtons() { return buttons; }
}
