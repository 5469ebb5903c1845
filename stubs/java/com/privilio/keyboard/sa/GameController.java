// Stand-in for the virtual-controller SDK's GameController (not in any registry): the layer its virtual keys are drawn
// on. The stand-in draws no keys; it is an empty layer laid under the edit screen's buttons.
package com.privilio.keyboard.sa;

import android.content.Context;
import android.widget.FrameLayout;

public class GameController extends FrameLayout {
    public GameController(Context context) {
        super(context);
    }
}
