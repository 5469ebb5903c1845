/*
 * Keeps a set of strings in memory, loaded from one string-set entry in a private preferences file
 * named from the constructor argument; remove drops a value and rewrites the whole set
 * asynchronously.
 */
package app.cache5;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

class PersistedSet {
    private final SharedPreferences prefs;
    private final Set<String> values;

    PersistedSet(Context context, String name){
        prefs = context.getSharedPreferences("PersistedSet"+name, Context.MODE_PRIVATE);
        // Copies the loaded set, since the instance returned by getStringSet must not be modified.
        values = new HashSet<>(prefs.getStringSet("PersistedSetValues", new HashSet<>()));
    }

    private void persist(){
        //cheap persist, save the whole thing immediately
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("PersistedSetValues", values);
        editor.apply();
    }

    void remove(String value){
        values.remove(value);
        persist();
    }
}
