/*
 * Creates one shared instance from a Context on the first getInstance call and resolves resource
 * names to ids or drawables in the application's own package. If the constructor throws, the error
 * is logged and instance stays null, so callers can get null back. Each lookup returns 0 (or null
 * for getDrawable) when resources were never set, and getIdentifier itself returns 0 when no
 * resource of that name and type exists.
 */
package app.auth;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.netease.nis.basesdk.Logger;

public class ResourceFinder {
    private final LayoutInflater inflater;
    private static volatile ResourceFinder instance = null;
    private Resources resources;
    private Context appContext = null;

    /**
     * Once an instance exists, the context passed to later calls is ignored, so every caller
     * shares the resources of the first context.
     */
    public static ResourceFinder getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new ResourceFinder(context);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        return instance;
    }

    private ResourceFinder(Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }

        if (context != null) {
            resources = context.getResources();
        }
        inflater = LayoutInflater.from(context);
    }

    public int getDrawableId(String drawableName) {
        // Checking resources also covers appContext, because the constructor sets both only from a
        // non-null context.
        if (resources == null || drawableName == null) {
            return 0;
        }
        return resources.getIdentifier(drawableName, "drawable", appContext.getPackageName());
    }

    public int getLayoutId(String layoutName) {
        if (resources == null) {
            return 0;
        }
        return resources.getIdentifier(layoutName, "layout", appContext.getPackageName());
    }

    public int getAnimId(String layoutName) {
        if (resources == null || layoutName == null) {
            return 0;
        }
        return resources.getIdentifier(layoutName, "anim", appContext.getPackageName());
    }

    public Drawable getDrawable(String name) {
        Drawable drawable = null;
        if (resources == null || name == null) {
            return null;
        }
        int id = resources.getIdentifier(name, "drawable", appContext.getPackageName());
        // An id of 0 means no drawable of that name was found, so null is returned instead of
        // calling getDrawable with an invalid id.
        if (id != 0) {
            drawable = resources.getDrawable(id);
        }
        return drawable;
    }
}
