/*
 * Tracks tags as they are seen. init must run before recordTag: it opens the persisted last-seen
 * map and to-do set and reads the app's last update time. recordTag appends the current time to
 * the tag's history, adds the tag to the in-memory list and removes it from the to-do set.
 */
package app.cache5;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Date;

public class TagTracker {
    private static PersistedMap tagLastSeen;
    private static ArrayList<String> tagList;
    private static PersistedSet toDoSet;
    private static long lastUpdateTime = -1;


    public static void init(Context appCtx){
        tagLastSeen = new PersistedMap(appCtx, "TagLastSeenMap");
        toDoSet = new PersistedSet(appCtx, "ToDoSet");

        if(tagList == null){
            tagList = new ArrayList<>();
        }

        PackageManager packageManager = appCtx.getPackageManager();
        try {
            lastUpdateTime = packageManager.getPackageInfo(appCtx.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException ignored) { }
    }
    public static void recordTag(String tag){
        tagLastSeen.append(tag, new Date().getTime());
        tagList.add(tag);
        toDoSet.remove(tag);

    }
}
