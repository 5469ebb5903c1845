package app.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Url组装工具,负责链接组装及参数拼接功能
 */
public class UrlBuilder {
    public final static String UTF_8 = "UTF-8";
    /**
     * Turns the checked encoding exception into an unchecked IllegalArgumentException; UTF-8 is a
     * charset that every Java platform must support.
     */
    public static String urlEncode(String s, String charset) {
        try {
            return URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String appendParams(String url, Map<String, String> paramsMap) {
        // Returns url unchanged when it is all digits, which includes the empty string, or when
        // the map is null or empty.
        if(TextUtils.isDigitsOnly(url) || paramsMap == null || paramsMap.isEmpty()) {
            return url;
        }
        // Adds '?' when none is present, so the next step sees a trailing '?' and leaves out the
        // '&'.
        if(url.indexOf("?") < 0){
            url = url + "?";
        }
        // A url with an existing query gets '&' first, so "h?x=1" becomes "h?x=1&sdk_version=1".
        if (url.endsWith("?")) {
            url += urlEncode("sdk_version", UTF_8) + "=" + urlEncode(String.valueOf(1), UTF_8);
        } else {
            url += "&" + urlEncode("sdk_version", UTF_8) + "=" + urlEncode(String.valueOf(1), UTF_8);
        }
        // Entries follow the map's iteration order, and each value is fetched again by its key, so
        // entries with null values are skipped.
        if (paramsMap.size() > 0) {
            for (Map.Entry<String, String> stringStringEntry : paramsMap.entrySet()) {
                if (paramsMap.get(stringStringEntry.getKey()) != null) {
                    if(url.endsWith("?")){
                        url = url + urlEncode(stringStringEntry.getKey().toString(), UTF_8) + "=" + urlEncode(paramsMap.get(stringStringEntry.getKey()).toString(), UTF_8);
                        continue;
                    }
                    url = url + "&" + urlEncode(stringStringEntry.getKey().toString(), UTF_8) + "=" + urlEncode(paramsMap.get(stringStringEntry.getKey()).toString(), UTF_8);
                }
            }
        }
        return url;
    }

}
