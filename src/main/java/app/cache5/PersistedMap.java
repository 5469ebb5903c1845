/*
 * Keeps a map from string keys to lists of long timestamps, mirrored in a private preferences file
 * named from the constructor argument. The constructor loads every stored key, reading each value
 * as a comma-separated string. A key that still holds an old long value is turned into a
 * one-element list and rewritten as a string. append adds a value to a key's list, then writes the
 * whole list back asynchronously.
 */
package app.cache5;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class PersistedMap {
    private final SharedPreferences prefs;
    private final Map<String, List<Long>> map = new ConcurrentHashMap<>();

    PersistedMap(Context context, String name) {
        prefs = context.getSharedPreferences("PersistedMap" + name, Context.MODE_PRIVATE);

        for(String k : prefs.getAll().keySet()){
            List<Long> times;
            try {
                String serialized = prefs.getString(k, null);
                times = parseTimestamps(serialized);
            } catch (ClassCastException ex){
                times = loadLegacyTimestamp(k);
            }

            map.put(k, times);
        }
    }

    /**
     * Joins values with commas and no trailing delimiter, so [5, 7] gives "5,7".
     */
    private String serialize(List<Long> times) {
        StringBuilder builder = new StringBuilder();
        String delim = "";
        for(long t : times){
            builder.append(delim).append(t);
            delim = ",";
        }
        return builder.toString();
    }

    /**
     * Reads the old long form, using -1 when the key is missing, and wraps it in a list. It then
     * rewrites the key as a string so later loads take the string path.
     */
    private List<Long> loadLegacyTimestamp(String k){
        long time = prefs.getLong(k, -1);
        List<Long> times = new ArrayList<>(1);
        times.add(time);

        prefs.edit()
                .putString(k, serialize(times))
                .apply();

        return times;
    }

    /**
     * Null or empty input yields an empty list. A non-numeric element throws
     * NumberFormatException, which escapes the constructor.
     */
    private List<Long> parseTimestamps(String serialized){
        if(serialized != null && !serialized.isEmpty()){
            String[] rawTimes = serialized.split(",");
            List<Long> times = new ArrayList<>(rawTimes.length);
            for(String t : rawTimes){
                times.add(Long.parseLong(t));
            }

            return times;
        } else {
            return Collections.emptyList();
        }
    }


    /**
     * Synchronized so that concurrent appends cannot interleave their list update and write; a key
     * not yet in the map starts a fresh list.
     */
    synchronized void append(String k, long val) {
        List<Long> times = map.get(k);
        if(times == null) {
            times = new ArrayList<>(1);
        }
        times.add(val);
        map.put(k, times);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(k, serialize(times));
        editor.apply();
    }



}
