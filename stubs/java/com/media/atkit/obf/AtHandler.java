// Stand-in for the streaming SDK's shrunk map helper (com.media.atkit.obf, not in any registry): puts two
// code/message pairs into the map.
package com.media.atkit.obf;

import java.util.HashMap;

public class AtHandler {
    @SuppressWarnings("unchecked")
    public static void AtPlayer(int code1, HashMap map, String message1, int code2, String message2) {
        map.put(code1, message1);
        map.put(code2, message2);
    }
}
