/*
 * Declares a single transform that maps a byte array, starting at an offset, to a byte array.
 */
package app.crypto;

public interface ByteTransform {
    byte[] transform(byte[] bytes, int off);
}
