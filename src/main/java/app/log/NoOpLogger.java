package app.log;

/**
 * Logger2 implementation whose info and error both discard the message.
 */
public class NoOpLogger implements Logger2 {

    @Override
    public void info(String msg) {
        // do nothing
    }

    @Override
    public void error(String msg) {
        // do nothing
    }

}
