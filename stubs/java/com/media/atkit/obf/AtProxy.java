// Stand-in for the streaming SDK's shrunk storage-path helper (com.media.atkit.obf, not in any registry): the app's
// files directory.
package com.media.atkit.obf;

import com.blankj.utilcode.util.PathUtils;

public class AtProxy {
    public static String AtPlayer() {
        return PathUtils.getInternalAppFilesPath();
    }
}
