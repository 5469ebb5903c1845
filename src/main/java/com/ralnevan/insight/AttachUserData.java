package com.ralnevan.insight;

import java.util.Map;

/** Adds the app's own fields to a crash report of the given type. */
public interface AttachUserData {
    Map<? extends String, ? extends String> getUserData(CrashType type);
}
