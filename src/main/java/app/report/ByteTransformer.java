package app.report;

/**
 * Single-method contract that turns one byte array into another.
 */
public interface ByteTransformer {
    byte[] transform(byte[] src);
}
