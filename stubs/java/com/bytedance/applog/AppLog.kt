// Stand-in for the RangersAppLog analytics SDK (com.bytedance.applog), which no registry serves: it takes the calls,
// keeping the user id, header fields and the events taken once started (as the SDK queues them), and uploads nothing.
package com.bytedance.applog

import android.content.Context
import android.util.Log
import org.json.JSONObject

object AppLog {
    private var config: InitConfig? = null
    private var started = false
    var userUniqueId: String? = null
        private set
    val headerInfo = HashMap<String, Any>()
    /** Events taken after start(), name and params, in order. */
    val events = java.util.Collections.synchronizedList(ArrayList<Pair<String, JSONObject?>>())

    @JvmStatic fun init(context: Context, config: InitConfig) { this.config = config }
    @JvmStatic fun start() { started = config != null }
    @JvmStatic fun setEncryptAndCompress(enabled: Boolean) {}
    @JvmStatic fun setUserUniqueID(id: String?) { userUniqueId = id }
    @JvmStatic fun setHeaderInfo(info: HashMap<String, Any>) { headerInfo.putAll(info) }
    @JvmStatic fun profileSet(profile: JSONObject) { log("profile", profile) }
    @JvmStatic fun onEventV3(event: String, params: JSONObject?) {
        if (started) events.add(event to params)
        log(event, params)
    }

    private fun log(event: String, params: JSONObject?) {
        if (config?.logOn == true) config?.logSink?.log("$event ${params ?: ""}", null) ?: Log.d("AppLog", "$event $params")
    }
}

fun interface ILogger {
    fun log(message: String, throwable: Throwable?)
}

class UriConfig private constructor(val domain: String) {
    companion object {
        @JvmStatic fun createByDomain(domain: String, settingUri: Array<String>?) = UriConfig(domain)
    }
}

class InitConfig(val appId: String, val channel: String) {
    internal var logOn = false
    internal var logSink: ILogger? = null
    internal var uri: UriConfig? = null
    val switches = HashMap<String, Boolean>()

    fun setAutoTrackEnabled(enabled: Boolean) { switches["autoTrack"] = enabled }
    fun setH5CollectEnable(enabled: Boolean) { switches["h5Collect"] = enabled }
    fun setAbEnable(enabled: Boolean) { switches["ab"] = enabled }
    fun setAutoStart(enabled: Boolean) { switches["autoStart"] = enabled }
    fun setImeiEnable(enabled: Boolean) { switches["imei"] = enabled }
    fun setMacEnable(enabled: Boolean) { switches["mac"] = enabled }
    fun setLogEnable(enabled: Boolean) { logOn = enabled }
    fun setLogger(logger: ILogger) { logSink = logger }
    fun setUriConfig(uriConfig: UriConfig) { uri = uriConfig }
}
