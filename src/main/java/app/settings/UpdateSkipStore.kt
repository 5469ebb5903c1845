/*
 * Remembers the version names the user chose to skip, as one string set in the default MMKV store.
 */
package app.settings

import com.tencent.mmkv.MMKV

object UpdateSkipStore {

    fun getSkippedVersions(): MutableSet<String> {
        val mmkv = MMKV.defaultMMKV()
        // Returns a new empty set when nothing is stored.
        return mmkv.getStringSet("skipVersion", mutableSetOf()) ?: mutableSetOf()
    }

    fun addSkippedVersion(versionName: String) {
        val mmkv = MMKV.defaultMMKV()
        // The stored set is read, gets versionName added, and is written back under the same key.
        val skipVersions = mmkv.getStringSet("skipVersion", mutableSetOf())
        skipVersions?.add(versionName)
        mmkv.putStringSet("skipVersion", skipVersions)
    }

}
