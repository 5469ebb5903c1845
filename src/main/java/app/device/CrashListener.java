package app.device;

/** Registered through CrashReporter.addCrashListener. */
public interface CrashListener {
}
