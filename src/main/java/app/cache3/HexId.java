/*
 * Wraps a private copy of an id's bytes, so later changes to the caller's array do not show
 * through. Equality and hashing use the byte contents, which lets equal ids act as the same map
 * key.
 */
package app.cache3;

import java.util.Arrays;

public final class HexId {
    
    public HexId(byte[] id) {
        // A null array throws NullPointerException here.
        this.bytes = new byte[id.length];
        System.arraycopy(id, 0, this.bytes, 0, id.length);
    }

    public final byte[] bytes;

    @Override
    public boolean equals(Object o) {
        // This is also false for null, so equals never throws.
        if (!(o instanceof HexId)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((HexId)o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("0x");
        for (byte b : this.bytes) {
            // Bytes are zero-padded: {0x01, 0xAB} prints as 0x01ab.
            sb.append(String.format("%02x", ((int)b) & 0xFF));
        }
        return sb.toString();
    }
}
