/*
 * Estimates the UTF-8 byte length that org.json values would have when serialized, without
 * building the JSON text, and caps oversized strings at 50 KiB. objectSize and valueSize call each
 * other to walk nested objects and arrays, counting braces, brackets, commas, quotes and colons.
 * String content is counted per char by its UTF-8 width, and escaped characters count as two
 * bytes. addIfUnderLimit adds these sizes to totalBytes and stops at a 1 MiB ceiling.
 */
package app.json.measure;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonSizer {
    /**
     * Running sum of accepted sizes; only addIfUnderLimit increases it.
     */
    public int totalBytes;
    public int lastSize;
    public final boolean enabled = true;

    public static int valueSize(Object v) {
        if (v instanceof JSONObject) return objectSize((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            if (a == null) return 0;
            // Two bytes for the brackets, plus one comma for each element after the first, so
            // [1,"a"] gives 2+1+1+3=7.
            int size = 2;
            for (int i = 0, n = a.length(); i < n; i++) {
                if (i > 0) size += 1;
                size += valueSize(a.opt(i));
            }
            return size;
        }
        if (v instanceof String) {
            String s = (String) v;
            int len = 0;
            if (s != null) {
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    switch (c) {
                        case '\b':
                        case '\t':
                        case '\n':
                        case '\f':
                        case '\r':
                        case '"':
                        case '/':
                        case '\\':
                            len += 2; // экранированный символ
                            break;
                        default:
                            if (c <= 0x7F) {
                                len++;
                            } else if (c <= 0x7FF) {
                                len += 2;
                            } else if (Character.isHighSurrogate(c)) {
                                len += 4;
                                i++;
                            } else {
                                len += 3;
                            }
                    }
                }
            }
            return len + 2; // кавычки
        }
        // числа, булевы, null
        return String.valueOf(v).length();
    }

    public static int objectSize(JSONObject o) {
        if (o == null) return 0;
        int size = 2; // { }
        boolean first = true;
        Iterator<String> it = o.keys();
        while (it.hasNext()) {
            if (!first) size += 1; // запятая
            first = false;
            String k = it.next();
            // Key length plus two quotes and the colon; keys add no escape bytes here.
            size += utf8Length(k) + 2 + 1; // "key":
            size += valueSize(o.opt(k));
        }
        return size;
    }

    public static String replaceIfTooLarge(String text) {
        if (text == null) return null;

        long sizeInBytes = -1;

        // Each char yields at most 4 UTF-8 bytes here, so the exact count runs only when length*4
        // could exceed 51200.
        if (text.length() * 4L > 50 * 1024L) {
            sizeInBytes = utf8Length(text);
            if (sizeInBytes > 50 * 1024L) {
                return "{\"description\":\"event param too large\"}";
            }
        }
        return text;
    }

    public static int utf8Length(String s) {
        if (s == null) return 0;
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= 0x7F) {
                len++;
            } else if (c <= 0x7FF) {
                len += 2;
            } else {
                if (Character.isHighSurrogate(c)) {
                    len += 4;
                    i++;
                } else {
                    len += 3;
                }
            }
        }
        return len;
    }

    public boolean addIfUnderLimit(JSONObject o, boolean isArrayElement) {
        // Array elements carry a fixed 15-byte extra and other objects carry 1.
        int add = objectSize(o) + (isArrayElement ? 15 : 1);
        int LIMIT = 1024 * 1024;
        // Rejects when the sum would reach 1 MiB, so totalBytes stays below 1048576 and is
        // unchanged on rejection.
        if (totalBytes + add >= LIMIT) return false;
        totalBytes += add;
        return true;
    }
}
