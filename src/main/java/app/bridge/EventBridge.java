package app.bridge;

/**
 * Hands crashes to a host that reports them itself. This app has none (OooOO0O_2.OoooOoo is off),
 * so nothing is taken over.
 */
public class EventBridge {
    private static final EventBridge instance = new EventBridge();

    public static EventBridge getInstance() {
        return instance;
    }

    public boolean handle(Throwable throwable, Thread thread, String stack, String reportDir) {
        return false;
    }

    public void finish() {
    }
}
