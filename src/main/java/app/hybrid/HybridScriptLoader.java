/*
 * Reads a JavaScript asset once and caches it in a static field. It then wraps the text as a
 * javascript: string that runs the script inside an immediately called function. A call made while
 * the cache is empty loads and patches the text, and later calls reuse it.
 */
package app.hybrid;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class HybridScriptLoader {

    public static String script = "";

    public static String getHybridScript(Context context) {
        if (TextUtils.isEmpty(script)) {
            byte[] tmp = new byte[1024];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            InputStream inputStream = null;
            try {
                int len;
                inputStream = context.getAssets().open("apmplus_hybrid/" + "apmplus.hybrid.cn.js");
                // Copies the stream in 1024-byte chunks until read returns -1 at end of stream,
                // and each write uses len so a short final chunk adds only the bytes read.
                while ((len = inputStream.read(tmp)) != -1) {
                    byteArrayOutputStream.write(tmp, 0, len);
                }
            } catch (Exception e) {
                // a failed read keeps whatever was read so far
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {

                    }
                }
            }
            // toString decodes with the platform default charset; if opening the asset failed, the
            // buffer is empty, script stays empty and the next call tries again.
            script = byteArrayOutputStream.toString();
            // Replaces the placeholder token in the asset with a full CDN address, and this
            // happens only when the text is first loaded.
            script = script.replace("apm_web_cdn_name", "https://apm.volccdn.com/mars-web/apmplus/web/browser.cn.js?aid=0&globalName=");
        }
        // Wrapping the script in a function that is called at once keeps its variables local to
        // that function.
        return " javascript:( " +
                " function(){ " + script + " } " +
                " )() ";
    }

}
