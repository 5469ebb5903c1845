/*
 * Reads UrlConfig once on first access, so later UrlConfig changes are not reflected here.
 */
package app.nav

object UrlCache {
    @JvmField
    var appHost: String = UrlConfig.updateUrl
    @JvmField
    var updateUrl: String = UrlConfig.baseUrl
}
