/*
 * Cache key whose final fields are set once in the constructor; equality checks slot, signature
 * and tag, while the hash uses only slot and signature bytes.
 */
package app.cache3;

import java.util.Arrays;

public final class CacheKey {
    public final int slot;
    public final HexId signature;
    public final Object tag;


    public CacheKey(int slot, HexId signature, Object tag) {
        this.slot = slot;
        this.signature = signature;
        this.tag = tag;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CacheKey))
            return false;

        CacheKey other = (CacheKey) obj;

        if (this.slot != other.slot)
            return false;
        if (!this.signature.equals(other.signature))
            return false;
        // Tags are compared in both directions; a null tag matches on its own side
        return (this.tag == null || this.tag.equals(other.tag))
                && (other.tag == null || other.tag.equals(this.tag));
    }


    @Override
    public int hashCode() {
        // The tag is left out of the hash; shifting by 31 keeps only the lowest bit of the
        // byte-array hash, so an odd array hash adds Integer.MIN_VALUE to slot.
        return (Arrays.hashCode(this.signature.bytes) << 31) + this.slot;
    }
}
