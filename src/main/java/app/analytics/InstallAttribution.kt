package app.analytics

/** Where the app was installed from, as InstallSourceResolver judged it, and the channel reported with it. */
data class InstallAttribution(
    val type: String,
    val store: String,
    val installer: String,
    val initiator: String,
    val evidence: String,
    val channel: String = store,
) {
    val installingPackage: String get() = installer

    fun withChannel(channel: String) = copy(channel = channel)

    fun toMap(): Map<String, Any> = mapOf(
        "install_type" to type,
        "install_store" to store,
        "install_initiator" to initiator,
        "install_evidence" to evidence,
        "channel" to channel,
    )
}
