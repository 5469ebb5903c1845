package app.crash;

/** A hook CrashHandler runs on each crash: processCrash may set bit 1 to ignore it. */
public interface StorageLoader {
    int processCrash(Throwable throwable, Thread thread);

    void handleFallback(Throwable throwable, Thread thread);
}
