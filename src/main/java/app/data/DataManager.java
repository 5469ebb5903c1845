package app.data;

import android.content.Context;

import app.util.AppPaths;

/** Prepares the reporter's directories before the first crash needs them. */
public class DataManager {
    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        AppPaths.getCrashDir(context).mkdirs();
        AppPaths.getUploadDir(context).mkdirs();
        AppPaths.getContextDir(context).mkdirs();
    }
}
