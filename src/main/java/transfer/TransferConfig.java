/*
 * Holds transfer settings with their defaults and shares them through a volatile static instance;
 * sizeLimit starts at -1.
 */
package transfer;

import java.util.HashSet;
import java.util.Set;

public class TransferConfig {
    public int maxConnections = 80;
    public int retryCount = 5;
    public Set<TransferListener> listeners = new HashSet<>();
    public static volatile TransferConfig instance = new TransferConfig();
    public TransferObserver listener;
    public int sizeLimit = -1;
}
