package app.nav

object UrlConfig {
    var appHost: String = ""
    var updateUrl: String = ""
    var baseUrl: String = ""
    // The server's base URL comes from the system property leplay.server (the stand-in server on
    // this machine) unless the app sets it.
    @get:JvmName("apiHost")
    var apiHost: String = ""
        get() = field.ifEmpty { System.getProperty("leplay.server", "") }
    @get:JvmName("helpUrl")
    var helpUrl: String = ""
        get() = field.ifEmpty { System.getProperty("leplay.server", "") }
    @get:JvmName("serviceUrl")
    var serviceUrl: String = ""
    @get:JvmName("payUrl")
    var payUrl: String = ""
    var privacyPolicyUrl: String = "https://www.app.example/privacy-policy"
    var userProtocolUrl: String = "https://www.app.example/user-protocol"

    /**
     * rechargeUrl and contactUrl are built once; the two policy URLs are read anew on every get.
     */
    fun getApiHost(): String = apiHost
    fun getHelpUrl(): String = helpUrl
    fun getServiceUrl(): String = serviceUrl
    fun getPayUrl(): String = payUrl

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
