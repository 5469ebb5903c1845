/*
 * Keeps the access token, refresh token and token expiry in the default MMKV store. The instance,
 * accessToken and refreshToken properties give Java callers accessor-style names over the same get
 * and set functions, and clear resets all three values.
 */
package app.settings

import com.tencent.mmkv.MMKV

object TokenStore {
    val instance: TokenStore get() = this
    var accessToken: String?
        @JvmName("accessToken") get() = getAccessToken()
        /**
         * Assigning null stores an empty string.
         */
        @JvmName("accessToken") set(value) = setAccessToken(value.orEmpty())
    val refreshToken: String? @JvmName("refreshToken") get() = getRefreshToken()

    fun clear() = clearTokens()

    fun getAccessToken(): String? {
        val mmkv = MMKV.defaultMMKV()
        return mmkv.decodeString("http_token_info", "")
    }

    fun setAccessToken(token: String) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("http_token_info", token)
    }

    fun getRefreshToken(): String? {
        val mmkv = MMKV.defaultMMKV()
        return mmkv.decodeString("http_refresh_token_info", "")
    }

    fun setRefreshToken(token: String) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("http_refresh_token_info", token)
    }

    fun getTokenExpiresIn(): Long? {
        val mmkv = MMKV.defaultMMKV()
        return mmkv.decodeLong("http_token_expiresIn", 0L)
    }

    fun setTokenExpiresIn(time: Long) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("http_token_expiresIn", time)
    }

    /**
     * Clearing writes empty values and a zero expiry rather than removing the keys, so the getters
     * return those values afterwards.
     */
    fun clearTokens() {
        setAccessToken("")
        setRefreshToken("")
        setTokenExpiresIn(0L)
    }

}
