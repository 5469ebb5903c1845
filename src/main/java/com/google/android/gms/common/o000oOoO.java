/*
 * Adds lazy, weakly cached certificate bytes: o00000OO returns the cached array, or calls o00000Oo
 * to rebuild it once the garbage collector has cleared the cache.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

/**
 * Base type that computes certificate bytes lazily.
 */
abstract class o000oOoO extends Oooo000_2 {
    /**
     * This shared empty reference makes the first o00000OO call on each instance a cache miss.
     */
    private static final WeakReference OooO0o = new WeakReference(null);
    private WeakReference OooO0o0;

    o000oOoO(byte[] bytes) {
        super(bytes);
        OooO0o0 = OooO0o;
    }

    protected abstract byte[] o00000Oo();

    @Override
    final byte[] o00000OO() {
        synchronized(this) {
            byte[] bytes = (byte[]) OooO0o0.get();
            if(bytes == null) {
                bytes = o00000Oo();
                OooO0o0 = new WeakReference(bytes);
            }

            return bytes;
        }
    }

}
