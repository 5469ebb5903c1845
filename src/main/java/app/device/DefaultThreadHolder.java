/*
 * Lazily creates one shared background MessageQueueThread and starts it. A volatile field and
 * double-checked locking make concurrent first callers get the same started thread.
 */
package app.device;

import android.os.HandlerThread;

public class DefaultThreadHolder {
    private volatile static MessageQueueThread defaultThread;
    public static HandlerThread getDefaultThread() {
        if (defaultThread == null) {
            synchronized (DefaultThreadHolder.class) {
                if (defaultThread == null) {
                    MessageQueueThread thread = new MessageQueueThread("default_npth_thread");
                    thread.startThread();
                    defaultThread = thread;
                }
            }
        }

        return defaultThread.getThread();
    }

    public static MessageQueueThread getDefaultQueue() {
        if (defaultThread == null) {
            getDefaultThread();
        }

        return defaultThread;
    }
}
