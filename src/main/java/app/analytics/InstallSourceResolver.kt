/*
 * Classifies where an app install came from into an InstallAttribution made of a type, a store and
 * an evidence label. resolve tries its rules in a fixed order and returns at the first match:
 * unreadable input, a known store package as installer, the same as initiator, the packageSource
 * value, and last a match against systemInstallers. Every path goes through result, which also
 * carries the raw installer and initiator strings.
 */
package app.analytics

object InstallSourceResolver {

    /**
     * Several packages map to one store name, so "oppo" and "taptap" can each come from two
     * different installers.
     */
    private val storeByPackage = mapOf(
        "com.huawei.appmarket" to "huawei",
        "com.hihonor.appmarket" to "honor",
        "com.xiaomi.market" to "xiaomi",
        "com.oppo.market" to "oppo",
        "com.heytap.market" to "oppo",
        "com.bbk.appstore" to "vivo",
        "com.tencent.android.qqdownloader" to "tencent",
        "com.qihoo.appstore" to "360",
        "com.baidu.appsearch" to "baidu",
        "com.wandoujia.phoenix2" to "wandoujia",
        "com.meizu.mstore" to "meizu",
        "com.lenovo.leos.appstore" to "lenovo",
        "com.sec.android.app.samsungapps" to "samsung",
        "com.android.vending" to "google_play",
        "com.taptap" to "taptap",
        "com.taptap.global" to "taptap"
    )

    /**
     * A match here leads to "non_store", but only after both store lookups and both packageSource
     * checks have failed.
     */
    private val systemInstallers = setOf(
        "com.android.packageinstaller",
        "com.google.android.packageinstaller",
        "com.miui.packageinstaller",
        "com.samsung.android.packageinstaller",
        "com.android.permissioncontroller",
        "com.google.android.permissioncontroller",
        "com.android.chrome",
        "com.android.browser",
        "com.huawei.browser",
        "com.heytap.browser",
        "com.vivo.browser",
        "com.mi.globalbrowser",
        "com.tencent.mtt",
        "com.UCMobile",
        "org.mozilla.firefox",
        "com.android.documentsui",
        "com.google.android.documentsui",
        "com.mi.android.globalFileexplorer",
        "com.android.fileexplorer",
        "com.huawei.hidisk",
        "com.coloros.filemanager",
        "com.vivo.filemanager",
        "com.tencent.mm",
        "com.tencent.mobileqq",
        "com.android.shell"
    )

    fun resolve(
        installer: String?,
        initiator: String?,
        packageSource: String = "unspecified",
        readable: Boolean = true
    ): InstallAttribution {
        // Null becomes empty, and an empty string matches none of the listed packages, so a null
        // installer just falls through to later rules.
        val installerValue = installer.orEmpty()
        val initiatorValue = initiator.orEmpty()
        if (!readable) return result(installerValue, initiatorValue, "unknown", "unknown", "unavailable")
        val installerStore = storeByPackage[installerValue]
        // A store match on the installer wins over everything below. For example, installer
        // "com.android.packageinstaller" with initiator "com.xiaomi.market" skips this line and
        // ends at the next check as app_store, xiaomi, "initiator".
        if (installerStore != null) return result(installerValue, initiatorValue, "app_store", installerStore, "installer")
        val initiatorStore = storeByPackage[initiatorValue]
        if (initiatorStore != null) return result(installerValue, initiatorValue, "app_store", initiatorStore, "initiator")
        // A "store" source without a known store package keeps the type but leaves the store as
        // "unknown".
        if (packageSource == "store") return result(installerValue, initiatorValue, "app_store", "unknown", "system_source")
        // These sources are checked before systemInstallers, so a "local_file" install reports
        // "system_source" even when its installer is also in that set.
        if (packageSource in setOf("local_file", "downloaded_file")) {
            return result(installerValue, initiatorValue, "non_store", "non_store", "system_source")
        }
        if (installerValue in systemInstallers || initiatorValue in systemInstallers) {
            return result(installerValue, initiatorValue, "non_store", "non_store", "package_match")
        }
        return result(installerValue, initiatorValue, "unknown", "unknown", "unrecognized")
    }

    /**
     * Reorders its arguments into InstallAttribution's positional order: type, store, installer,
     * initiator, evidence.
     */
    private fun result(
        installer: String,
        initiator: String,
        type: String,
        store: String,
        evidence: String
    ) = InstallAttribution(type, store, installer, initiator, evidence)
}
