/*
 * Holds one shared Resources object and serves string and plural lookups from it. That object is
 * built either from the caller's Context or from the path passed as packageName, which is loaded
 * into an AssetManager created by reflection. init goes through initResources, which stores the
 * application context and path and then builds the Resources. The static getString and
 * getQuantityString delegate to the singleton, which rebuilds from the stored context when its
 * Resources is unset. Callers need getInstance and then init first; before that the static getters
 * return an empty string.
 */
package com.media.atkit.business;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Method;

public class ResourceManager {

  public static final String TAG = "ResourceManager";

  private Resources resources;

  private Context appContext;

  private ResourceManager() {}

  private String assetPath;

  /**
   * A failed addAssetPath is logged and null is returned; null also comes back if creating the
   * AssetManager itself fails.
   */
  private AssetManager createAssetManager(String assetPath) {
    try {
      // Built by reflection; its content comes only from the addAssetPath call below.
      AssetManager am = AssetManager.class.newInstance();
      try {
        final Class[] args = new Class[1];
        args[0] = String.class;
        final Method method = AssetManager.class.getDeclaredMethod("addAssetPath", args);
        Object cookie = method.invoke(am, assetPath);
        // A zero cookie means the path was not added; any non-Integer result is treated as
        // success.
        if (cookie instanceof Integer && (Integer) cookie == 0) {
          LogUtils.e("createAssetManager addAssetPath failed", assetPath);
          return null;
        }
      } catch (Exception e) {
        LogUtils.e("createAssetManager Exception", e);
        return null;
      }
      return am;
    } catch (Exception e) {
      LogUtils.e("createAssetManager Exception", e);
    }
    return null;
  }

  /**
   * When resources is unset, rebuilds from the stored context and retries; returns "" if init
   * never received a context or the rebuild fails.
   */
  private String lookupQuantityString(int resid, int quantity, Object... formatArgs) {
    if (resources != null) {
      return resources.getQuantityString(resid, quantity, formatArgs);
    }

    if (appContext != null) {
      if (initResources(appContext, assetPath) == null) {
        return "";
      }
      // The recursion stops after one step, because a non-null return from initResources means
      // resources is now set.
      return lookupQuantityString(resid, quantity, formatArgs);
    }

    return "";
  }

  private String lookupString(int resid) {
    if (resources != null) {
      return resources.getString(resid);
    }

    // Same rebuild-and-retry path as lookupQuantityString; returns "" when no context was ever
    // stored.
    if (appContext != null) {
      if (initResources(appContext, assetPath) == null) {
        return "";
      }
      return lookupString(resid);
    }

    return "";
  }

  private Resources initResources(Context context, String packageName) {
    if (context == null) {
      LogUtils.d("context can not be null!,return");
      return null;
    }
    // Context and path are stored before building, so a later lookup can retry the build even if
    // this attempt fails.
    appContext = context.getApplicationContext();
    assetPath = packageName;
    // An empty or null path uses the given context's own resources, not those of its application
    // context.
    if (TextUtils.isEmpty(packageName)) {
      resources = context.getResources();
    } else {
      AssetManager assetManager = createAssetManager(packageName);
      if (assetManager == null) {
        resources = null;
        return null;
      }
      // Uses the app's display metrics and configuration, so density and locale qualifiers resolve
      // as they do for the host app.
      resources =
          new Resources(
              assetManager,
              appContext.getResources().getDisplayMetrics(),
              appContext.getResources().getConfiguration());
    }
    return resources;
  }

  /**
   * Checks the singleton's field, not this object's.
   */
  private boolean isInitialized() {
    return instance != null && instance.resources != null;
  }

  private static ResourceManager instance;

  public static ResourceManager getInstance() {
    if (instance == null) {
      instance = new ResourceManager();
    }
    return instance;
  }

  public static String getQuantityString(int resid, int quantity, Object... formatArgs) {
    if (instance != null) {
      return instance.lookupQuantityString(resid, quantity, formatArgs);
    }
    return "";
  }

  public static String getString(int resid) {
    if (instance != null) {
      return instance.lookupString(resid);
    }
    return "";
  }

  public void init(Context context, String packageName) {
    if (context == null) {
      LogUtils.e("init context can't be null,return");
      return;
    }
    // Once resources is set, later init calls are ignored, even ones with a different packageName.
    if (!isInitialized()) {
      resources = initResources(context, packageName);
    }
  }
}
