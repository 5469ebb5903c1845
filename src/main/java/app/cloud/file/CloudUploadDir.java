/*
 * Keeps one upload-directory holder per event name and measures directory trees. dir and config
 * stay null until init runs, which places the directory under the app's files dir, named
 * "cloud_uploading" plus the app id.
 */
package app.cloud.file;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cloud.config.CloudConfig;

public class CloudUploadDir {
    public static ConcurrentHashMap<String, CloudUploadDir> instances = new ConcurrentHashMap<>();
    public final Map<String, Boolean> lockFlags = new HashMap<>();
    public volatile File dir;
    public CloudConfig config;

    /**
     * Recurses into subdirectories and adds file lengths; a path that cannot be listed counts as
     * 0, so a missing directory yields 0 rather than an error.
     */
    public static long sizeOf(File directory) {
        long size = 0L;
        File[] files = directory.listFiles();
        if (files == null) {
            return 0L;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                size = size + sizeOf(file);
            } else {
                size = size + file.length();
            }
        }
        return size;
    }

    public static CloudUploadDir getInstance(String eventName) {
        CloudUploadDir instance = instances.get(eventName);
        if (instance == null) {
            CloudUploadDir created = new CloudUploadDir();
            // If another thread stored an instance first, putIfAbsent returns it and the one just
            // built is discarded, so each name maps to one instance.
            instance = instances.putIfAbsent(eventName, created);
            if (instance == null) {
                instance = created;
            }
        }
        return instance;
    }

    public void init(CloudConfig appCfg) {
        this.config = appCfg;
        dir = new File(appCfg.context.getFilesDir(), "cloud_uploading" + appCfg.appId);
    }

}
