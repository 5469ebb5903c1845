/*
 * Keeps a list of long values per string key in a SharedPreferences file, mirrored in an in-memory
 * map. The constructor loads every stored entry once, get reads only from the map, and put, remove
 * and clear change the map before queuing the matching write with apply. Lists are stored as
 * comma-separated strings, and entries found stored as a single long are rewritten into that form
 * while loading.
 */
package com.media.atkit.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class PersistedMap {

  private final Map<String, List<Long>> cache = new ConcurrentHashMap<>();

  private final SharedPreferences prefs;

  // Each key maps to a comma-separated list of long values.
  public PersistedMap(Context context, String once) {
    // The once argument is appended to the file name, so each distinct value gets its own
    // preferences file.
    prefs = context.getSharedPreferences("PersistedMap".concat(once), Context.MODE_PRIVATE);

    Map<String, ?> initialSettings = prefs.getAll();
    Set<String> uuids = initialSettings.keySet();

    for (String uuid : uuids) {
      // getString throws ClassCastException for an entry stored with another type; a non-numeric
      // part inside a string instead throws NumberFormatException, which is not caught here.
      try {
        List<Long> settings = parseList(prefs.getString(uuid, null));
        cache.put(uuid, settings);
      } catch (ClassCastException cce) {
        // The value is stored as a single long. Convert to a list.
        List<Long> timeToReEnable = migrateLegacyValue(uuid);
        cache.put(uuid, timeToReEnable);
      }
    }
  }

  /**
   * Values are joined with no trailing comma, e.g. [5, 7] becomes "5,7" and an empty list becomes
   * "".
   */
  private String serialize(List<Long> settings) {
    StringBuilder builder = new StringBuilder();
    String splitter = "";
    for (Long setting: settings) {
      builder.append(splitter);
      builder.append(setting);
      splitter = ",";
    }
    return builder.toString();
  }

  private List<Long> migrateLegacyValue(String uuid) {
    // A missing entry becomes a single value of -1.
    long timeToReEnable = prefs.getLong(uuid, -1L);
    // Allocate list with one element.
    List<Long> future = new ArrayList<>(1);
    future.add(timeToReEnable);
    // Store it now
    prefs.edit().putString(uuid, serialize(future)).apply();
    return future;
  }

  private List<Long> parseList(String listContent) {
    if (listContent == null || listContent.isEmpty()) {
      return Collections.emptyList();
    }

    String[] listParts = listContent.split(",");
    List<Long> result = new ArrayList<>(listParts.length);
    for (String part : listParts) {
      result.add(Long.parseLong(part));
    }

    return result;
  }

  public void clear() {
    cache.clear();
    SharedPreferences.Editor editor = prefs.edit();
    editor.clear();
    editor.apply();
  }

  /**
   * Callers get a copy, so changing the returned list leaves the map untouched.
   */
  public synchronized List<Long> get(String key) {
    List<Long> timeToReEnable = cache.get(key);

    // Return a copy of the stored list, or an empty list if nothing was stored.
    if (timeToReEnable == null) return Collections.emptyList();
    return new ArrayList<>(timeToReEnable);
  }

  /**
   * Appends to the key's existing list, then rewrites the whole list, e.g. put("a", 9) on [5]
   * stores "5,9".
   */
  public synchronized void put(String key, long nextEnabledSettings) {
    List<Long> nextEnabledSettingList = cache.get(key);
    if (nextEnabledSettingList == null) {
      nextEnabledSettingList = new ArrayList<>(1);
    }

    nextEnabledSettingList.add(nextEnabledSettings);
    cache.put(key, nextEnabledSettingList);

    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, serialize(nextEnabledSettingList));
    editor.apply();
  }

  public void remove(String key) {
    cache.remove(key);

    SharedPreferences.Editor editor = prefs.edit();
    editor.remove(key);
    editor.apply();
  }
}
