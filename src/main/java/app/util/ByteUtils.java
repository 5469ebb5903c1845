/*
 * Converts a string to UTF-8 bytes.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;

public final class ByteUtils {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static byte[] toUtf8Bytes(String text) {
        byte[] bytes;
        try {
            // Null or empty text yields null rather than an empty array, and the fallback encodes
            // with the platform default charset.
            bytes = text != null && text.length() > 0 ? text.getBytes("UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }
        return bytes;
    }

}
