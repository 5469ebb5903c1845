/*
 * Keeps the full byte array as given and hashes a copy of its first 25 bytes; copyOfRange
 * zero-pads shorter arrays up to 25.
 */
package com.google.android.gms.common;

import java.util.Arrays;

/**
 * Simple wrapper around byte array.
 */
final class Oooo0_2 extends Oooo000_2 {

    private final byte[] OooO0o0;

    Oooo0_2(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        OooO0o0 = bytes;
    }

    @Override
    final byte[] o00000OO() {
        return this.OooO0o0;
    }

}
