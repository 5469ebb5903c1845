/*
 * Deletes one cached .dat file named after the given name inside the cache directory for a context
 * ID.
 */
package common;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import storage.LogUtils2;

public class FileCacheCleaner {

    public final ArrayList<String> files = new ArrayList<>();

    public final void deleteCacheFile(String contextId, String name) {
        // An empty or null context ID leaves all files untouched.
        if (TextUtils.isEmpty(contextId)) {
            return;
        }
        String path = LogUtils2.cacheDir(contextId).append(File.separator).append(name).append(".dat").toString();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

}
