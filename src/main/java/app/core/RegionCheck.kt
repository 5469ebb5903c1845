/*
 * Answers every region question from one source: whether the service URL setting from UrlConfig
 * equals "cn".
 */
package app.core

import app.nav.UrlConfig

object RegionCheck {
    fun isChinaRegion(): Boolean {
        // The comparison is exact, so any other value, including "CN", counts as outside the
        // region.
        return UrlConfig.getServiceUrl() == "cn"
    }

    // Aliases of isChinaRegion
    fun isChinaUser(): Boolean = isChinaRegion()

    fun isChinaBuild(): Boolean = isChinaRegion()

    fun isChineseRegion(): Boolean = isChinaRegion()

    fun isChineseLocale(): Boolean = isChinaRegion()

    fun isMainlandChina(): Boolean = isChinaRegion()

    fun isChinaDevice(): Boolean = isChinaRegion()

    fun isChineseSystem(): Boolean = isChinaRegion()

    fun isChinaLanguage(): Boolean = isChinaRegion()
}
