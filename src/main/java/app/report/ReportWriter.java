package app.report;

/** Taken by CrashReporter.addLogHandler. */
public interface ReportWriter {
}
