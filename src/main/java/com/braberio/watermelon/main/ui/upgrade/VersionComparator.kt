package com.braberio.watermelon.main.ui.upgrade

/**
 * Compares dotted version names part by part as numbers, e.g. "1.10.0" is newer than "1.9.3"; a missing part
 * counts as 0 and a part's non-digit tail is ignored.
 */
object VersionComparator {
    fun isNewerVersion(version: String, currentVersion: String): Boolean = compare(version, currentVersion) > 0

    fun compare(a: String, b: String): Int {
        val left = parts(a)
        val right = parts(b)
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    private fun parts(version: String): List<Int> =
        version.trim().removePrefix("v").split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
}
