package torvoto.api

import android.content.Context
import restore.credential.aidl.TorvoToClientImpl

public object TorvoToClientFactory {
    @JvmStatic
    public fun create(context: Context): TorvoToClient {
        // Every call builds a new client instance; nothing is cached or shared here.
        return TorvoToClientImpl(context)
    }
}
