/*
 * Persists the one version the user chose to skip in the default MMKV store. Saving a new version
 * overwrites the old one.
 */
package com.braberio.watermelon.main.ui.upgrade

import com.tencent.mmkv.MMKV
import strings.StringUtils

/**
 * 记录用户「跳过」的版本号，持久化到 MMKV。
 */
object SkipVersionStore {

    private const val KEY_SKIP_VERSION = "upgrade_skip_version"

    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    /** 清除已记录的跳过版本。 */
    fun clearSkipVersion() = mmkv.removeValueForKey(KEY_SKIP_VERSION)

    /** 判断该版本是否已被用户跳过。*/
    fun isSkipped(version: String): Boolean {
        // A blank version is never reported as skipped, even if a blank string was saved.
        if (StringUtils.isBlank(version)) return false
        return mmkv.decodeString(KEY_SKIP_VERSION, "") == version
    }

    /** 持久化跳过版本号。*/
    fun saveSkipVersion(version: String) {
        mmkv.encode(KEY_SKIP_VERSION, version)
    }
}
