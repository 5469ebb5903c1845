/*
 * Drives the home screen: it builds the home tab list, loads point billing into LiveData, loads
 * app configuration and the expired-popup configuration, and fetches the user plus a home dialog
 * action when an access token exists. The tab list combines category tags fetched for the current
 * language with a per-language tab order and hidden list stored in MMKV, and is published through
 * a StateFlow. fetchGameTags must run first, because it sets currentLanguage and caches the tags
 * that the two-argument refreshTabs reuses. The dialog chain runs getUserInfo, then
 * fetchUserInfoAndDialogs, then getHomeDialogAction.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.core.data.repository.GameRepository
import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.data.repository.LoginRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.settings.TokenStore
import app.settings.UserManager
import logging.AppLog
import toast.ToastUtils as ToastHelper

class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository,
    private val gameDetailRepository: GameRepository
) : ViewModel() {

    /**
     * Only notifyPrivacyAgreed changes this value, and nothing in this class sets it back to
     * false.
     */
    private val _privacyAgreed = MutableStateFlow(false) // 初始状态：未同意
    val privacyAgreed: StateFlow<Boolean> = _privacyAgreed
    /**
     * StateFlow drops a value equal to the current one, so a second emission of "action_finish"
     * does not notify collectors again.
     */
    private val _homeDialogAction = MutableStateFlow("")
    val homeDialogAction: StateFlow<String> = _homeDialogAction

    // 游戏标签列表（二级）
    private val _categoryTags = MutableStateFlow<List<String>>(emptyList())
    /**
     * Holds the last tag list fetched successfully; refreshTabs reuses it, and so does
     * fetchGameTags when the language has not changed.
     */
    private val categoryTags: StateFlow<List<String>> = _categoryTags

    // Tab 列表
    private val _tabs = MutableStateFlow(emptyList<HomeTab>())
    val tabs: StateFlow<List<HomeTab>> = _tabs

    private val pointBillingLiveData = MutableLiveData<PointBillingResponse>()
    val pointBilling: LiveData<PointBillingResponse> = pointBillingLiveData

    private val payEntranceLiveData = MutableLiveData<PayEntranceAppBean>()

    var appUpgrade: AppUpgrade? = null
        private set

    // 当前语言（用于 tab 顺序 MMKV key）
    private var currentLanguage: String = ""


    /**
     * 构建 Tab 列表，读取 MMKV 保存的 tab 顺序并套用。
     * MMKV key: home_channel_order_{language}
     *
     * 逻辑：
     * - 没有保存过顺序且没有隐藏记录 → 默认全显示，顺序为 API 返回顺序
     * - 保存过非空顺序 → 只显示保存的标签，未保存的隐藏
     * - 保存过但为空 → 全部隐藏，只留固定一级 tab
     */
    private fun buildTabList(
        recommendTitle: String,
        latestTitle: String,
        allTags: List<String>,
        language: String
    ) {
        val mmkv = MMKV.defaultMMKV()
        val adapter = Moshi.Builder()
            .build()
            .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

        // 通道排序
        val orderKey = "home_channel_order_$language"
        // 通道隐藏
        val hiddenKey = "home_channel_hidden_$language"

        // A null result tells "never saved" apart from a saved value, and the when below depends
        // on that difference.
        val savedOrderJson = mmkv.decodeString(orderKey, null)
        val hiddenJson = mmkv.decodeString(hiddenKey, null)

        // If the JSON cannot be parsed, savedOrder becomes null and is treated as an empty order,
        // which leaves only the two fixed tabs.
        val savedOrder = if (savedOrderJson != null)
            runCatching { adapter.fromJson(savedOrderJson) }.getOrNull() else null
        // The parsed hidden list is only logged; only whether its key exists affects which tabs
        // are shown.
        val hiddenTags = if (hiddenJson != null)
            runCatching { adapter.fromJson(hiddenJson) }.getOrNull() ?: emptyList<String>()
        else emptyList()

        // Example: allTags is [A,B,C] and the saved order is [C,X,A], so the visible tabs are
        // [C,A]; X is dropped because the API did not return it. If only the hidden key exists,
        // the saved order is null and no category tabs are shown.
        val visibleOrder = when {
            savedOrderJson == null && hiddenJson == null -> {
                // ✅ 从未操作过（首次安装）→ 全部显示
                allTags
            }
            else -> {
                // ✅ 有过任何操作 → 只显示用户选择显示的标签，隐藏列表不参与这里
                (savedOrder ?: emptyList()).filter { it in allTags }
            }
        }

        AppLog.i("buildTabList: savedOrder=$savedOrderJson, hiddenTags=$hiddenTags, visibleTags=$visibleOrder")

        val list = mutableListOf<HomeTab>()
        // The recommend and latest tabs are always first, with the fixed ids 1 and 2.
        list.add(HomeTab(1L, recommendTitle, TabType.RECOMMEND))
        list.add(HomeTab(2L, latestTitle, TabType.LATEST))
        visibleOrder.forEach {
            // The id comes from String.hashCode, so the same tag keeps the same id each time the
            // list is rebuilt.
            list.add(HomeTab(it.hashCode().toLong(), it, TabType.CATEGORY, it))
        }
        AppLog.i("buildTabList: final tab count=${list.size}, titles=${list.map { it.title }}")
        _tabs.value = list
    }

    /**
     * 获取标签列表，并根据已有 tab 顺序决定默认显示项。
     * 调用方需传入当前语言，以便读取对应的 MMKV tab 顺序。
     */
    fun fetchGameTags(language: String, recommendTitle: String, latestTitle: String) {
        // This is computed before currentLanguage is updated. Because currentLanguage starts as
        // "", the first call with a non-empty language counts as a change.
        val languageChanged = currentLanguage != language
        currentLanguage = language
        // 若 tab 还未建好（首次进入），先用空列表建一版，再异步替换
        if (_tabs.value.isEmpty() || languageChanged) {
            // After a language change, the cached tags belong to the old language. The placeholder
            // therefore holds only the two fixed tabs until the fetch returns.
            val initialTags = if (languageChanged) emptyList() else _categoryTags.value
            buildTabList(recommendTitle, latestTitle, initialTags, language)
        }

        viewModelScope.launch {
            // Errors are only logged, so after a failure the placeholder tabs stay. Each tag list
            // that is emitted is cached and rebuilds the tabs.
            gameDetailRepository.getSearchHints(language) { error ->
                AppLog.d("fetchGameTags error: $error")
            }.catch { e ->
                AppLog.d("fetchGameTags catch: ${e.message}")
            }.collect { tagItems ->
                AppLog.i("fetchGameTags success: $tagItems")
                _categoryTags.value = tagItems
                buildTabList(recommendTitle, latestTitle, tagItems, language)
            }
        }
    }

    /**
     * viewModelScope runs on the main dispatcher, so setting the LiveData value directly in
     * collect is allowed.
     */
    fun fetchPointBilling() {
        viewModelScope.launch {
            homeRepository.getPoints { errorMsg ->
                AppLog.d("fetchPointBilling error: $errorMsg")
            }.catch { e ->
                AppLog.d("fetchPointBilling exception: ${e.message}")
            }.collect { response ->
                pointBillingLiveData.value = response
            }
        }
    }

    fun notifyPrivacyAgreed() {
        AppLog.i("HomeViewModel notifyPrivacyAgreed 被调用，设置 _privacyAgreed = true")
        _privacyAgreed.value = true
        AppLog.i("HomeViewModel _privacyAgreed.value 已设置为: ${_privacyAgreed.value}")
    }
    fun getUserInfo(language: String) {
        AppLog.d("HomeViewModel:getAppInfo")
        // App配置信息
        viewModelScope.launch {
            // The app info that arrives is not used; on error, only a toast is shown.
            userRepository.getAppInfo { error ->
                ToastHelper.show(error)
            }.collect { appInfo ->
            }
        }

        // This request runs in its own coroutine, alongside the app-info request.
        viewModelScope.launch {
            userRepository.getExpiredPopupConfig { error ->
                AppLog.d("HomeViewModel: getExpiredPopupConfig error: $error")
            }.collect { config ->
                UserManager.setExpiredPopupConfig(config)
            }
        }

        // User info and dialogs are only requested when a non-empty access token is stored.
        if (!TokenStore.getAccessToken().isNullOrEmpty()) {
            fetchUserInfoAndDialogs(language)
        }
    }

    /**
     * 获取用户信息并检查认证弹窗
     */
    private fun fetchUserInfoAndDialogs(language: String) {
        val token = TokenStore.getAccessToken()
        if (token.isNullOrEmpty()) return

        viewModelScope.launch {
            userRepository.getUserInfo(token) { error ->
            }.collect { userData ->
                UserManager.setUserInfo(userData)
                // The dialog check runs again after each user-info emission, so it always reads
                // the newest stored user.
                getHomeDialogAction(language)
            }
        }
    }

    private fun getHomeDialogAction(language: String?) {
        viewModelScope.launch {
            val data = UserManager.getUserInfo()
            if (data != null) {
                // If the stored "auth_dialog_show" string equals today's date in yyyy-MM-dd
                // format, the authentication dialog is skipped. This class never writes that key.
                val authDialogShowDate = MMKV.defaultMMKV().decodeString("auth_dialog_show")
                val currentDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))

                // 检查认证弹窗
                if (currentDate != authDialogShowDate) {
                    if (!data.idCard.isNullOrEmpty()) {
                        // Because StateFlow keeps only the latest value, a collector that has not
                        // read "first_authentication" yet may see only "action_finish".
                        _homeDialogAction.emit("first_authentication")
                    }
                }
            }
            // "action_finish" is emitted on every path, including when no user info is stored.
            _homeDialogAction.emit("action_finish")
        }
    }

    fun action(): StateFlow<String> = homeDialogAction

    fun tabs(): StateFlow<List<HomeTab>> = tabs

    /**
     * This three-argument overload fetches the tags again from the repository.
     */
    fun refreshTabs(language: String, recommendTitle: String, latestTitle: String) =
        fetchGameTags(language, recommendTitle, latestTitle)

    /**
     * This calls the two-argument overload, which rebuilds the tabs from cached tags without any
     * network request.
     */
    fun reloadTabs(recommendTitle: String, latestTitle: String) = refreshTabs(recommendTitle, latestTitle)

    fun fetchPlatformUserInfo(language: String) = getUserInfo(language)

    fun fetchPointBillingData() = fetchPointBilling()

    fun pointBillingData(): LiveData<PointBillingResponse> = pointBilling

    fun appUpgradeInfo(): AppUpgrade? = appUpgrade

    /**
     * 按已保存的 tag 顺序刷新 Tab 列表。
     */
    fun refreshTabs(recommendTitle: String, latestTitle: String) {
        // This does nothing until a tag fetch has succeeded and a language has been set, which
        // means the new saved order is applied only after that.
        val tags = _categoryTags.value
        if (tags.isNotEmpty() && currentLanguage.isNotEmpty()) {
            buildTabList(recommendTitle, latestTitle, tags, currentLanguage)
        }
    }

    companion object
}
