/*
 * Passes each message to a replaceable delegate while holding this object's lock, so calls through
 * one instance never overlap.
 */
package app.log;

public class SyncLogger implements Logger2 {

    /**
     * Starts as a NoOpLogger, so messages are dropped until another Logger2 is assigned.
     */
    public Logger2 delegate = new NoOpLogger();

    @Override
    public void info(final String msg) {
        synchronized (this) {
            delegate.info(msg);
        }
    }

    @Override
    public void error(final String msg) {
        synchronized (this) {
            delegate.error(msg);
        }
    }

}
