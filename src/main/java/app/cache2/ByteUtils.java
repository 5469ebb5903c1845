/*
 * Static helpers for the cache package: UTF-8 encoding of strings and a replaceable Context filter
 * whose default rejects every context.
 */
package app.cache2;

import android.content.Context;

import java.io.UnsupportedEncodingException;

public final class ByteUtils {
    public static boolean enabled = false;
    public static Filter2 filter = new DefaultFilter();

    public interface Filter2 {
        boolean accept(Context context);
    }

    /**
     * Null or empty strings yield null rather than an empty array; if UTF-8 is unsupported, it
     * falls back to the platform default charset.
     */
    public static byte[] toBytes(String str) {
        byte[] bytes;
        try {
            if (str == null || str.length() <= 0) {
                bytes = null;
            } else {
                bytes = str.getBytes("UTF-8");
            }
            return (bytes);
        } catch (UnsupportedEncodingException e) {
            return str.getBytes();
        }
    }


    public static class DefaultFilter implements Filter2 {
        @Override
        public boolean accept(Context context) {
            return false;
        }
    }
}
