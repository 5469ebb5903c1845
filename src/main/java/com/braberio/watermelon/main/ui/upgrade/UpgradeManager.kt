/*
 * Decides whether to show the upgrade dialog and wires its two actions. Updating resets the shared
 * download state, starts the download service and opens the progress dialog. Skipping records the
 * version in SkipVersionStore.
 */
package com.braberio.watermelon.main.ui.upgrade

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.model.app.AppUpgradeInfo
import strings.StringUtils
import toast.ToastUtils

/**
 * 升级功能的统一入口。
 *
 * 外部只需调用 [checkUpgrade]，内部判断是否需要弹窗、是否已跳过该版本，并负责启动下载服务。
 */
object UpgradeManager {

   
    fun getAppVersion(): String = AppUtils.getAppVersionName()?:""

   
    fun checkUpgrade(
        info: AppUpgradeInfo,
        activity: FragmentActivity,
        silentIfSkipped: Boolean
    ) {
        val version = info.version ?: ""
        // Forced updates and non-silent checks always show the dialog. Only a silent, non-forced
        // check consults the skip record: with version 2.1 saved as skipped and silentIfSkipped
        // true, the dialog stays hidden.
        val shouldShowDialog  =
            info.isForceUpdate() ||
                    !silentIfSkipped ||   // 非静默模式永远显示弹窗
                        !SkipVersionStore.isSkipped(version)  // 静默模式：仅未跳过的版本才显示


        if (!shouldShowDialog ) return
        UpgradeDialog().show(
            activity,
            activity,
            info,
            onUpdateNow = { upgradeInfo -> startDownload(activity, upgradeInfo) },
            onSkip = { upgradeInfo ->
                onSkipUpgrade(silentIfSkipped,upgradeInfo)
            }
        ).showWithDefaultTag()
    }

    private fun onSkipUpgrade(silentIfSkipped: Boolean, it: AppUpgradeInfo) {
        val version = it.version
        // A null version is saved as an empty string, which isSkipped never matches because it
        // treats blank versions as not skipped.
        SkipVersionStore.saveSkipVersion(version?:"")
        if(silentIfSkipped)
            ToastUtils.show("可到设置页面检查更新升级最新版本")
    }

    private fun startDownload(activity: FragmentActivity, upgradeInfo: AppUpgradeInfo) {
        val url = upgradeInfo.downloadUrl ?: ""
        if (StringUtils.isBlank(url)) {
            ToastUtils.show("下载地址无效，请稍后重试")
            return
        }
        UpgradeStateHolder.reset()
        UpgradeDownloadService.start(activity, url)
        DownloadProgressDialog().show(
            activity,activity).showWithDefaultTag()
    }
}
