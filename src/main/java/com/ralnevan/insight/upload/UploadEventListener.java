package com.ralnevan.insight.upload;

/** Registered through CrashReporter.setEventListener. */
public interface UploadEventListener {
}
