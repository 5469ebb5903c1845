package app.nav

object UrlConfig {
    var appHost: String = ""
    var updateUrl: String = ""
    var baseUrl: String = ""
    var apiHost: String = ""
    var helpUrl: String = ""
    var serviceUrl: String = ""
    var payUrl: String = ""
    var privacyPolicyUrl: String = "https://www.app.example/privacy-policy"
    var userProtocolUrl: String = "https://www.app.example/user-protocol"

    /**
     * rechargeUrl and contactUrl are built once; the two policy URLs are read anew on every get.
     */
    object WebUrls {
        // Built once from helpUrl when WebUrls is first used.
        val rechargeUrl: String = "$helpUrl/#/pages/recharge/recharge?source=android"
        /**
         * A getter, so later assignments to UrlConfig.privacyPolicyUrl are seen.
         */
        val privacyPolicyUrl: String get() = UrlConfig.privacyPolicyUrl
        val userProtocolUrl: String get() = UrlConfig.userProtocolUrl
        private val contactUrl: String = "$helpUrl/#/pages/contact/contact"
    }
}
