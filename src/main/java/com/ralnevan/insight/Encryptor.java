package com.ralnevan.insight;

/** Set through CrashReporter.setEncryptor; nothing here asks it to encrypt. */
public interface Encryptor {
}
