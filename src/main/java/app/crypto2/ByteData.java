/*
 * Wraps a byte array uncopied and renders it as unpadded, single-line Base64.
 */
package app.crypto2;

public class ByteData {
    public final byte[] data;
    public ByteData(byte[] data) {
        this.data = data;
    }

    public final String toBase64() {
        return CryptoUtils.encodeBase64(data);
    }
}
