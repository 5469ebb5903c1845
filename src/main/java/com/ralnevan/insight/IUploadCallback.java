package com.ralnevan.insight;

/** Told the result of an upload started through CrashReporter.uploadWithParams/uploadWithExtras. */
public interface IUploadCallback {
    void onResult(boolean success);
}
