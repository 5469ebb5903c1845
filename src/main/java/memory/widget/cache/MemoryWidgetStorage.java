/*
 * Lays out the memory widget's files under a base directory, which is either the configured
 * storage path or Android/data/<package> on external storage. Per-process widget and memory
 * folders sit under it, and the widget folder holds cache and shrink subfolders. Construction
 * creates any missing folders and removes a legacy folder. getInstance builds one shared instance
 * lazily from the environment's context.
 */
package memory.widget.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import apm.util.AppContext;

import memory.config.ApmEnvironment;

import memory.widget.MemoryUtils;

public final class MemoryWidgetStorage {
    public final String baseDir;

    public final File widgetDir;

    public final File cacheDir;

    public final File memoryDir;

    public final File festivalFile;

    public final File heapFile;

    public final File shrinkDir;

    public static volatile MemoryWidgetStorage instance;

    public MemoryWidgetStorage(Context appContext) {
        String storagePath = ApmEnvironment.getInstance().getStoragePath();
        // A null or empty storage path falls back to external storage.
        if (!TextUtils.isEmpty(storagePath)) {
            baseDir = new File(storagePath).getAbsolutePath();
        } else {
            baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + appContext.getPackageName();
        }
        String processName = AppContext.getProcessName();
        // Without a process name, the folders are keyed by the package name instead.
        if (processName != null) {
            widgetDir = new File(baseDir + "/memorywidgets", processName);
            memoryDir = new File(baseDir + "/memory", processName);
        } else {
            widgetDir = new File(baseDir + "/memorywidgets", appContext.getPackageName());
            memoryDir = new File(baseDir + "/memory", appContext.getPackageName());
        }
        if (!widgetDir.exists()) {
            widgetDir.mkdirs();
        }
        if (!memoryDir.exists()) {
            memoryDir.mkdirs();
        }
        // Must come after widgetDir is created, since cache and shrink live inside it; the results
        // of mkdirs are not checked.
        cacheDir = new File(widgetDir, "cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Only paths are set here; these files are not created.
        festivalFile = new File(widgetDir,"festival.jpg");
        heapFile = new File(widgetDir,"festival.jpg.heap");

        shrinkDir =  new File(widgetDir,"shrink");
        if (!shrinkDir.exists()) {
            shrinkDir.mkdirs();
        }

        clearLegacyDir();
    }

    public final void clearLegacyDir() {
        try {
            MemoryUtils.deleteDir(new File(baseDir, "memorywidget"));
        } catch (Exception ignore) {
        }

    }

    public static MemoryWidgetStorage getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock once it is
        // set.
        if (instance == null) {
            synchronized (MemoryWidgetStorage.class) {
                if (instance == null) {
                    instance =  new MemoryWidgetStorage(ApmEnvironment.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public boolean hasHeapFile() {
        // Checks the disk on each call, at the same path as heapFile.
        return new File(widgetDir,"festival.jpg.heap").exists();
    }
}
