package com.ralnevan.insight;

import android.os.Trace;

/** Marks the init steps as trace sections. */
public class ResultHandler {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
