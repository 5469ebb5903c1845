package com.ralnevan.insight;

/** Encrypts a report body before it is sent. */
public interface Encryptor {
    byte[] encrypt(byte[] data);
}
