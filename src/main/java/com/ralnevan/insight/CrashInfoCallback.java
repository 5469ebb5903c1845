package com.ralnevan.insight;

import java.io.File;
import java.util.List;

/** Adds the app's own files to a crash's upload, and hears which were sent. */
public interface CrashInfoCallback {
    File[] crashFileList(CrashType type);

    void onFileUpload(List<File> files);
}
