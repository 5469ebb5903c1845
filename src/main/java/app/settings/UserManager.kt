package app.settings

import androidx.lifecycle.MutableLiveData
import com.braberio.watermelon.core.model.config.ExpiredPopupConfig
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV

/**
 * The signed-in user's profile, the app info and the expiry-popup config, kept in MMKV as JSON so
 * they survive a restart, and published to observers through LiveData.
 */
object UserManager {
    private const val KEY_USER_INFO = "user_info"
    private const val KEY_APP_INFO = "app_info"
    private const val KEY_EXPIRED_POPUP = "expired_popup_config"

    private val moshi = Moshi.Builder().build()

    @JvmStatic
    val instance: UserManager get() = this

    val userInfoLiveData = MutableLiveData<UserInfo?>()
    val appInfoLiveData = MutableLiveData<AppInfo?>()

    private fun <T> read(key: String, type: Class<T>): T? {
        val json = MMKV.defaultMMKV().decodeString(key, null)
        if (json.isNullOrEmpty()) return null
        return runCatching { moshi.adapter(type).fromJson(json) }.getOrNull()
    }

    private fun <T> write(key: String, type: Class<T>, value: T?) {
        if (value == null) MMKV.defaultMMKV().removeValueForKey(key)
        else MMKV.defaultMMKV().encode(key, moshi.adapter(type).toJson(value))
    }

    @get:JvmName("userInfoValue")
    @set:JvmName("userInfoValue")
    var userInfo: UserInfo?
        get() = getUserInfo()
        set(value) = setUserInfo(value)

    val appInfo: AppInfo? get() = read(KEY_APP_INFO, AppInfo::class.java)

    fun getUserInfo(): UserInfo? = read(KEY_USER_INFO, UserInfo::class.java)

    fun getUserInfoSync(): UserInfo? = getUserInfo()

    fun getUser(): UserInfo? = getUserInfo()

    fun setUserInfo(info: UserInfo?) {
        write(KEY_USER_INFO, UserInfo::class.java, info)
        userInfoLiveData.postValue(info)
    }

    fun saveUserInfo(info: UserInfo?) = setUserInfo(info)

    fun clearUserInfo() = setUserInfo(null)

    fun setAppInfo(info: AppInfo?) {
        write(KEY_APP_INFO, AppInfo::class.java, info)
        appInfoLiveData.postValue(info)
    }

    fun getExpiredPopupConfig(): ExpiredPopupConfig? = read(KEY_EXPIRED_POPUP, ExpiredPopupConfig::class.java)

    fun setExpiredPopupConfig(config: ExpiredPopupConfig?) = write(KEY_EXPIRED_POPUP, ExpiredPopupConfig::class.java, config)

    /** The access token of the signed-in user, or null when none is stored. */
    fun getAccessToken(): String? = TokenStore.getAccessToken()?.takeIf { it.isNotEmpty() }
}
