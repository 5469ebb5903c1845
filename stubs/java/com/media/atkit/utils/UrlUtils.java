// Stand-in for the streaming SDK's URL helper (not in any registry): URL-decodes UTF-8 text.
package com.media.atkit.utils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class UrlUtils {
    public static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
