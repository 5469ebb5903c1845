package app.device;

import app.util.Logger2;

/** Notes each watchdog tick of the block detector. */
public class BlockReporter {
    public static void report(long tickTime) {
        Logger2.log("block watchdog tick " + tickTime);
    }
}
