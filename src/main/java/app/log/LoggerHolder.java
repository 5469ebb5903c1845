/*
 * Keeps one static SyncLogger shared by every class that reads instance.
 */
package app.log;

public class LoggerHolder {
    public static SyncLogger instance = new SyncLogger();
}
