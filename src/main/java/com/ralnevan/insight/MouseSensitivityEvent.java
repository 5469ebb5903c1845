package com.ralnevan.insight;

/** Reads a file that appeared in a watched directory; returns its text, or null to skip it. */
public interface MouseSensitivityEvent {
    String a(String dir, String fileName);
}
