package app.analytics

/**
 * Where the app was installed from, as InstallSourceResolver worked it out, and the channel reported with it.
 */
data class InstallAttribution(
    val installType: String,
    val store: String,
    val installingPackage: String,
    val initiatingPackage: String,
    val evidence: String,
    val channel: String = store
) {
    fun withChannel(channel: String): InstallAttribution = copy(channel = channel)

    fun toMap(): Map<String, Any> = mapOf(
        "install_type" to installType,
        "install_store" to store,
        "installing_package" to installingPackage,
        "initiating_package" to initiatingPackage,
        "install_evidence" to evidence,
        "app_channel" to channel
    )
}
