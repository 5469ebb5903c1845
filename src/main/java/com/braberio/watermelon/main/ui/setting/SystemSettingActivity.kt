/*
 * Shows the app's settings screen: a toolbar, a version label, a short list of tappable rows, and
 * buttons for logging out and deleting the user. initView wires the screen and calls
 * setupSettingList last. setupSettingList builds the rows from buildSettingItems and routes each
 * tap by the row's tag to a route, a web page, the cancellation check or the update check.
 * checkUpdates shows a loading indicator and returns without a result; the three upgradeViewModel
 * observers registered in initView dismiss the indicator when an upgrade, a no-update signal or an
 * error arrives. Logout uses either a Google sign-out or a remote call, and on success it clears
 * the session and restarts at the phone login route.
 */
package com.braberio.watermelon.main.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.login.google.GoogleLogin
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.main.databinding.ActivitySystemSettingBinding
import com.braberio.watermelon.main.ui.setting.about.AboutUsActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountDeleteActivity
import com.braberio.watermelon.main.ui.upgrade.AppUpgradeViewModel
import com.braberio.watermelon.main.ui.upgrade.SkipVersionStore
import com.braberio.watermelon.main.ui.upgrade.UpgradeManager
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.privilio.StatusBarHelper
import tracking.ViewClickTracker
import app.nav.PreferenceKeys
import app.nav.UrlConfig
import app.nav.WebNavigator
import app.resource.StringResources
import app.settings.TokenStore
import app.settings.UserManager
import app.settings.model.SettingItem
import app.settings.ui.SettingAdapter
import logging.AppLog
import toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Registering this route path lets other modules open the screen through ARouter without referring
 * to the class.
 */
@Route(path = "/main/activity/system_setting")
@AndroidEntryPoint
class SystemSettingActivity : Hilt_SystemSettingActivity<ActivitySystemSettingBinding>() {

    /**
     * Supplies the account-cancellation check and the logout request used when Google login is not
     * initialized.
     */
    private val settingViewModel by viewModels<SettingViewModel>()

    /**
     * Assigned in setupSettingList, so any access before initView reaches that call throws.
     */
    private lateinit var settingItemAdapter: SettingAdapter
    /**
     * Scoped to this activity; checkUpdates feeds it and initView observes its three LiveData
     * fields.
     */
    private val upgradeViewModel by viewModels<AppUpgradeViewModel>()

    /**
     * The click handler matches rows by their tag string, not by position, so these tags must
     * match its branches exactly.
     */
    private fun buildSettingItems(): List<SettingItem> {
        val items = mutableListOf<SettingItem>()

        items.add(
            SettingItem(
                0,
                itemName = getString(StringResources.setting_user_agreement),
                tag = "user_agreement"
            )
        )
        items.add(
            SettingItem(
                0,
                itemName = getString(StringResources.setting_privacy_agreement),
                tag = "privacy"
            )
        )
        items.add(SettingItem(0, itemName = getString(StringResources.setting_check_updates), tag = "check_updates"))

        return items
    }

    private fun setupSettingList() {
        val items = buildSettingItems()
        // The adapter holds these rows, and the click listener reads them back through
        // adapter.getItem.
        settingItemAdapter = SettingAdapter(items)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = settingItemAdapter

        // The item is cast to a nullable SettingItem, so a missing item gives a null tag that
        // matches no branch. A tag with no branch, or "authentication", also does nothing.
        settingItemAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as SettingItem?
            when (item?.tag) {
                "keyboard_select" -> {
                    ARouter.getInstance().build("/control/keyboard_select").navigation()
                }

                "keyboard_edit" -> {
                    ARouter.getInstance().build("/control/keyboard_edit").navigation()
                }

                "Language" -> {
                    ARouter.getInstance().build("/main/activity/language_setting").navigation()
                }

                "about_us" -> {
                    AboutUsActivity.start(this)
                }

                "authentication" -> {
                }

                "privacy" -> {
                    // Both agreement rows use the same string resource for the page title as for
                    // the row label.
                    WebNavigator.openWebPage(UrlConfig.WebUrls.privacyPolicyUrl, true, title = getString(
                            StringResources.setting_privacy_agreement)
                    )
                }

                "AccountCancel" -> {
                    checkCancellationState()
                }

                "user_agreement" -> {
                    WebNavigator.openWebPage(UrlConfig.WebUrls.userProtocolUrl, true, title = getString(
                            StringResources.setting_user_agreement)
                    )
                }

                "check_updates" -> {
                    checkUpdates()
                }

                "del_account" -> {
                    AccountDeleteActivity.start(this)
                }

            }
        }
    }

    /**
     * Loading is shown before the launch, so both the error callback and the collector must
     * dismiss it. Each emitted boolean starts an activity: true opens AccountCancelResultActivity
     * and false opens AccountCancelActivity.
     */
    private fun checkCancellationState(){
        showDefaultLoading()
        lifecycleScope.launch {
            // The error callback runs the dismiss and the toast on the main dispatcher and blocks
            // its calling thread until they finish.
            settingViewModel.checkAccountCancellation { error ->
                runBlocking(Dispatchers.Main) {
                    dismissLoading()
                    ToastUtils.showErrorToast("网络异常,请稍后再试")
                }
            }.collect { canCancel ->
                dismissLoading()
                 val intent = if (canCancel) {
                     Intent(this@SystemSettingActivity, AccountCancelResultActivity::class.java)
                 }else{
                     Intent(this@SystemSettingActivity, AccountCancelActivity::class.java)
                 }
                 startActivity(intent)
            }
        }

    }

    /**
     * Clearing the skipped version first makes a manual check offer a version again even if the
     * user chose to skip it earlier.
     */
    private fun checkUpdates() {
        // 清除跳过版本
        SkipVersionStore.clearSkipVersion()
        showDefaultLoading()
        // The result comes back only through the upgradeViewModel observers set up in initView.
        upgradeViewModel.checkUpgrade(UpgradeManager.getAppVersion())
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = binding.toolbar
        StatusBarHelper.setupToolbar(this, toolbar)
        StatusBarHelper.setLightMode(this, true)

        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }
        // For example, version name 1.2.3 is shown as "Version-1.2.3".
        binding.tvVersion.text = "Version-${AppUtils.getAppVersionName()}"

        // 观察版本更新信息
        upgradeViewModel.upgradeInfo.observe(this) { upgradeInfo ->
            if (upgradeInfo != null) {
                dismissLoading()
                UpgradeManager.checkUpgrade(upgradeInfo, this, false)
            }
        }

        // 观察无更新状态
        upgradeViewModel.noUpgradeFound.observe(this) { noUpgrade ->
            if (noUpgrade != null) {
                dismissLoading()
                ToastUtils.showToast("当前已是最新版本")
            }
        }

        // 观察错误消息
        upgradeViewModel.errorMessage.observe(this) { error ->
            if (error != null) {
                dismissLoading()
                ToastUtils.showToast(error)
            }
        }

        // Loading is shown before either logout path runs, and every success or error branch
        // dismisses it.
        binding.btnLogout.setOnClickListener {
            ViewClickTracker.trackClick(it)


            showDefaultLoading()
            lifecycleScope.launch {
                // When GoogleLogin is initialized, its callbacks decide the outcome. Otherwise the
                // settingViewModel request decides it.
                if (GoogleLogin.isInitialized()) {
                    val loginInstance = GoogleLogin.getInstance(this@SystemSettingActivity)
                    // On success, the tokens, user info and stored preference keys are cleared
                    // before navigation. The login route then opens with NEW_TASK and CLEAR_TASK,
                    // which removes the existing back stack, this screen included. On error the
                    // session is kept and toMain is called instead.
                    loginInstance.signOut(
                        onSuccess = {
                            TokenStore.instance.clearTokens()
                            UserManager.instance.clearUserInfo()
                            MMKV.defaultMMKV().removeValuesForKeys(PreferenceKeys.keys)
                            dismissLoading()
                            ARouter.getInstance().build("/login/activity/phoneLogin")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation()
                            AppLog.i("退出登录成功")
                        },
                        onError = { error ->
                            dismissLoading()
                            AppLog.e("退出登录出错：" + error)
                            MainServiceProvider.toMain(this@SystemSettingActivity)
                        }
                    )
                } else {
                    // The try wraps the whole collect, so a failing request or an exception inside
                    // the collector goes to the catch. The response is never inspected, so any
                    // emission counts as success, and each emission repeats the clearing and the
                    // navigation.
                    try {
                        settingViewModel.fetchRemoteData().collect { response ->
                            TokenStore.instance.clearTokens()
                            UserManager.instance.clearUserInfo()
                            MMKV.defaultMMKV().removeValuesForKeys(PreferenceKeys.keys)
                            dismissLoading()
                            ARouter.getInstance().build("/login/activity/phoneLogin")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation()
                            AppLog.i("退出登录成功")
                        }
                    } catch (ex: Throwable) {
                        dismissLoading()
                        AppLog.e(ex, "退出登录出错：" + ex.message)
                        MainServiceProvider.toMain(this@SystemSettingActivity)
                    }
                }
            }
        }

        // This button opens its route directly. It is separate from the "del_account" list branch,
        // which starts AccountDeleteActivity.
        binding.btnDeleteUser.setOnClickListener {
            ViewClickTracker.trackClick(it)
            ARouter.getInstance().build("/main/activity/delete_user").navigation()
        }

        // Runs after the observers and buttons are wired, so the list is built once for each
        // initView call.
        setupSettingList()
    }
}
