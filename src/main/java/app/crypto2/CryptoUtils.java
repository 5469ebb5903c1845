/*
 * Static byte helpers: random arrays drawn from one lazily created shared SecureRandom,
 * little-endian encoding of short and long values, array concatenation and unpadded Base64 text.
 */
package app.crypto2;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

public class CryptoUtils {
    public static volatile SecureRandom secureRandom = null;
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static byte[] randomBytes4() {
        byte[] bytes = new byte[4];
        getSecureRandom().nextBytes(bytes);
        return bytes;
    }
    public static byte[] randomBytes2() {
        byte[] bytes = new byte[2];
        getSecureRandom().nextBytes(bytes);
        return bytes;
    }
    public static byte[] byteToArray(byte b) {
        return new byte[]{b};
    }
    public static byte[] charsToBytes(char first, char last) {
        // Keeps only each char's low 8 bits.
        return new byte[]{(byte) (first & 0xFF), (byte) (last & 0xFF)};
    }
    public static byte[] shortToBytes(short s) {
        // Little-endian: 0x1234 becomes {0x34, 0x12}.
        return new byte[]{(byte) s, (byte) (s >> 8)};
    }
    public static byte[] longToBytes(long u) {
        return new byte[]{(byte) u, (byte) (u >> 8), (byte) (u >> 16), (byte) (u >> 24), (byte) (u >> 32), (byte) (u >> 40), (byte) (u >> 48), (byte) (u >> 56)};
    }
    /**
     * Double-checked lazy init: the volatile field publishes the instance, and the lock stops
     * concurrent first calls from building two.
     */
    public static SecureRandom getSecureRandom() {
        SecureRandom localSecureRandom = secureRandom;
        if (localSecureRandom != null)
            return localSecureRandom;
        synchronized (CryptoUtils.class) {
            if (secureRandom == null)
                secureRandom = new SecureRandom();
        }
        return secureRandom;
    }
    /**
     * Returns null when no arrays are given. Otherwise the first array is copied, padded to the
     * total length, and the rest are appended in order, e.g. {1,2},{3} gives {1,2,3}.
     */
    public static byte[] concat(byte[]... arrays) {
        byte[] result = null;
        int targetLen = 0;
        for (byte[] array : arrays) {
            targetLen += array.length;
        }
        int offset = 0;
        for (byte[] origin : arrays) {
            if (result == null) {
                result = Arrays.copyOf(origin, targetLen);
                offset = origin.length;
            } else {
                System.arraycopy(origin, 0, result, offset, origin.length);
                offset += origin.length;
            }
        }
        return result;
    }
    public static String encodeBase64(byte[] input) {
        // NO_PADDING drops trailing '=' and NO_WRAP drops line breaks.
        return Base64.encodeToString(input, Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
