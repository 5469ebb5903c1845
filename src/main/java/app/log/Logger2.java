package app.log;

/**
 * Sink for log text; SyncLogger forwards to one, NoOpLogger discards everything.
 */
public interface Logger2 {

    // log info messages
    void info(String msg);

    // log error messages
    void error(String msg);

}
